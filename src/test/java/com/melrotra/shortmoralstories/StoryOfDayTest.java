package com.melrotra.shortmoralstories;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melrotra.shortmoralstories.Activity.NavigationActivity;
import com.melrotra.shortmoralstories.Activity.StoryDetailsActivity;
import com.melrotra.shortmoralstories.Utils.ApiConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.util.Arrays;

import storyservice.StoryServer;

@RunWith(RobolectricTestRunner.class)
public class StoryOfDayTest extends AppTestBase {

    private NavigationActivity main;

    private RecyclerView open() {
        main = main != null ? main : launch();
        return pick(main, 1, R.id.recyclerView);
    }

    @Test
    public void listsTheDaysStoriesAndATapOpensOne() {
        RecyclerView list = open();
        waitFor(() -> list.getAdapter().getItemCount() == 4);

        assertEquals(Arrays.asList("The Honest Woodcutter", "The Golden Touch", "The Lion and the Mouse", "Two Friends and the Bear"), rows(list));
        assertEquals(View.GONE, main.findViewById(R.id.progressBar).getVisibility());
        list.getChildAt(3).performClick();
        Intent story = nextStarted();
        assertEquals(StoryDetailsActivity.class.getName(), story.getComponent().getClassName());
        assertEquals("Two Friends and the Bear", story.getStringExtra("story_title"));
        assertEquals(server.baseUrl() + "images/story21.png", story.getStringExtra("story_img"));
    }

    @Test
    public void noStoriesShowsTheEmptyView() throws Exception {
        StoryServer empty = StoryServer.start(0, Files.createTempFile("no-stories", ".tsv"));
        ApiConstants.baseUrl = empty.baseUrl();
        open();
        View emptyView = main.findViewById(R.id.contain).findViewById(R.id.emptyView);
        waitFor(() -> emptyView.getVisibility() == View.VISIBLE);
        empty.stop();
        assertEquals(View.GONE, main.findViewById(R.id.contentLayout).getVisibility());
    }

    @Test
    public void offlineFailureShowsNoInternetDialogWhoseTryAgainLoads() {
        main = launch();
        ApiConstants.baseUrl = "http://127.0.0.1:9/";
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        RecyclerView list = open();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "No Internet Connection...".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));

        ApiConstants.baseUrl = server.baseUrl();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 4);
    }
}
