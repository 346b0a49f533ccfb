/*
 * Opens the Popular stories screen (drawer entry 2) and checks its list. It holds 25 stories, most
 * viewed first. A tap opens StoryDetailsActivity with the story's id. Native ads are mixed in when
 * the static AudienceNetworkAds.fill is set. open launches the main screen at most once per test
 * and keeps it in main, so later steps can find other views on it.
 */
package com.melrotra.shortmoralstories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.AudienceNetworkAds;
import com.melrotra.shortmoralstories.Activity.NavigationActivity;
import com.melrotra.shortmoralstories.Activity.StoryDetailsActivity;
import com.melrotra.shortmoralstories.adapter.BestStoriesAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PopularStoriesTest extends AppTestBase {

    private NavigationActivity main;

    private RecyclerView open() {
        // Reuses the activity if this test has already launched one.
        main = main != null ? main : launch();
        return pick(main, 2, R.id.recyclerView);
    }

    @Test
    public void listsMostViewedFirstAndATapOpensTheStoryWithItsId() {
        RecyclerView list = open();

        List<String> rows = rows(list);
        assertEquals(25, list.getAdapter().getItemCount());
        assertEquals("The Honest Woodcutter", rows.get(0));
        assertEquals("The Lion and the Mouse", rows.get(1));
        list.getChildAt(1).performClick();
        Intent story = nextStarted();
        assertEquals(StoryDetailsActivity.class.getName(), story.getComponent().getClassName());
        assertEquals("14", story.getStringExtra("story_id"));
        assertEquals("The Lion and the Mouse", story.getStringExtra("story_title"));
    }

    @Test
    public void aRowThatAdsLoadedLaterHaveMovedStillOpensItsOwnStory() {
        RecyclerView list = open();
        // The first rows call binds the stories without ads. loadAds then inserts an ad at
        // position 1, pushing The Lion and the Mouse from 1 to 2.
        rows(list);
        AudienceNetworkAds.fill = true;
        ((BestStoriesAdapter) list.getAdapter()).loadAds();
        rows(list);

        View moved = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("The Lion and the Mouse", texts(moved));
        // The tap must open the story now shown in the row, not the one that sat at its position
        // when first bound.
        moved.performClick();
        assertEquals("The Lion and the Mouse", nextStarted().getStringExtra("story_title"));
    }

    @Test
    public void audienceNetworkAdsStandAtOneFourSeven() {
        AudienceNetworkAds.fill = true;
        RecyclerView list = open();

        rows(list);
        // Ads take positions 1, 4, 7 and so on up to 34: (34 - 1) / 3 + 1 = 12 ads. That gives 37
        // items, the last two (35 and 36) being stories.
        assertEquals(25 + 12, list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            int position = list.getChildAdapterPosition(list.getChildAt(i));
            // View type 1 marks an ad row.
            boolean ad = list.getAdapter().getItemViewType(position) == 1;
            // Only the laid-out children are checked, not all 37 positions.
            assertEquals("position " + position, position % 3 == 1 && position <= 34, ad);
        }
        assertTrue(texts(list.getChildAt(1)).contains("Sponsored"));
    }

    @Test
    public void swipeRefreshReloadsTheSameList() throws Exception {
        AudienceNetworkAds.fill = true;
        RecyclerView list = open();
        RecyclerView.Adapter<?> before = list.getAdapter();
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefreshLayout);

        pullToRefresh(swipe);
        // A refresh installs a new adapter, so the wait needs a different instance and the spinner
        // stopped.
        waitFor(() -> list.getAdapter() != before && !swipe.isRefreshing());

        // The reload brings the 12 ads back along with the 25 stories.
        assertEquals(25 + 12, list.getAdapter().getItemCount());
        assertEquals("The Honest Woodcutter", rows(list).get(0));
    }
}
