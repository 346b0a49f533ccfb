package com.melrotra.shortmoralstories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrotra.shortmoralstories.Activity.StoryDetailsActivity;
import com.melrotra.shortmoralstories.Activity.StoryListActivity;
import com.melrotra.shortmoralstories.Utils.ApiConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StoryListTest extends AppTestBase {

    private StoryListActivity activity;

    private RecyclerView open(String categoryId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryListActivity.class)
                .putExtra("category_id", categoryId).putExtra("title", "Moral Stories");
        activity = start(StoryListActivity.class, intent).get();
        return activity.findViewById(R.id.recyclerView);
    }

    /** Scrolls a short window of the list down to its end, as a person's fling would. */
    private void scrollToEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);
        list.scrollBy(0, 100_000);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilTheTotalIsHeld() {
        RecyclerView list = open("1");
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("Moral Stories", ((TextView) activity.findViewById(R.id.titleView)).getText().toString());

        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        scrollToEnd(list);
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        String last = texts(list.getChildAt(list.getChildCount() - 1));
        assertTrue(last, last.startsWith("The Grateful Traveller | A traveller shared") && last.endsWith("| 8"));
    }

    @Test
    public void swipeRefreshReloadsPageOneAndATapOpensTheStory() throws Exception {
        RecyclerView list = open("1");
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 13);

        pullToRefresh(activity.findViewById(R.id.swipeRefresh));
        waitFor(() -> list.getAdapter().getItemCount() == 10 && activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);

        rows(list);
        list.getChildAt(0).performClick();
        Intent story = nextStarted();
        assertEquals(StoryDetailsActivity.class.getName(), story.getComponent().getClassName());
        assertEquals("1", story.getStringExtra("story_id"));
        assertTrue(story.getStringExtra("story_desc").contains("<b>Honesty</b>"));
    }

    @Test
    public void unknownCategoryShowsTheEmptyView() {
        open("99");
        waitFor(() -> activity.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void failedLoadShowsTimeoutDialogWhoseTryAgainReloadsPageOne() {
        ApiConstants.baseUrl = "http://127.0.0.1:9/";
        RecyclerView list = open("2");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Opps...!", shadowOf(dialog).getTitle());

        ApiConstants.baseUrl = server.baseUrl();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
