package com.melrotra.shortmoralstories;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melrotra.shortmoralstories.Activity.NavigationActivity;
import com.melrotra.shortmoralstories.Activity.StoryDetailsActivity;
import com.melrotra.shortmoralstories.Utils.ApiConstants;
import com.melrotra.shortmoralstories.fragments.StoryOfDayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
    public void aSearchEmptiesTheShownList() {
        RecyclerView list = open();
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        rows(list);

        ((StoryOfDayFragment) main.getSupportFragmentManager().findFragmentById(R.id.contain)).onQueryTextSubmit("lion");
        assertEquals(0, rows(list).size());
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
        RecyclerView list = tryAgainOffline(launch(), 1, R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
    }
}
