/*
 * Checks the categories drawer screen against the shared service: its rows and a tap that opens
 * that category's stories, a pull-to-refresh that rebuilds the adapter with an ad in second place,
 * a retry after an offline failure, and the no-data view for a service with no stories.
 */
package com.melrotra.shortmoralstories;

import static org.junit.Assert.assertEquals;


import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AudienceNetworkAds;
import com.melrotra.shortmoralstories.Activity.NavigationActivity;
import com.melrotra.shortmoralstories.Activity.StoryListActivity;
import com.melrotra.shortmoralstories.Utils.ApiConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.util.Arrays;

import storyservice.StoryServer;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest extends AppTestBase {

    /**
     * Null at the start of each test, since JUnit makes a new instance per test; open launches the
     * app only while it is still null.
     */
    private NavigationActivity main;

    private RecyclerView open() {
        main = main != null ? main : launch();
        return pick(main, 3, R.id.recyclerCategories);
    }

    @Test
    public void listsCategoriesWithTotalsAndATapOpensItsStories() {
        RecyclerView list = open();

        assertEquals(Arrays.asList("Moral Stories | Total : 13", "Animal Stories | Total : 7", "Friendship Stories | Total : 5"), rows(list));
        // The third row, index 2, is Friendship Stories, so the intent must carry category id 3
        // and that title.
        list.getChildAt(2).performClick();
        Intent stories = nextStarted();
        assertEquals(StoryListActivity.class.getName(), stories.getComponent().getClassName());
        assertEquals("3", stories.getStringExtra("category_id"));
        assertEquals("Friendship Stories", stories.getStringExtra("title"));
    }

    @Test
    public void swipeRefreshReplacesTheListAndAnAdStandsAtOne() throws Exception {
        AudienceNetworkAds.fill = true;
        RecyclerView list = open();
        RecyclerView.Adapter<?> before = list.getAdapter();

        pullToRefresh(main.findViewById(R.id.swipeRefresh));
        // Compares by identity: the refresh is done once the list holds a new adapter object.
        waitFor(() -> list.getAdapter() != before);

        assertEquals(Arrays.asList("Moral Stories | Total : 13", "Test advertiser | Sponsored | Test social context | Test ad body | Install",
                "Animal Stories | Total : 7", "Friendship Stories | Total : 5"), rows(list));
    }

    @Test
    public void offlineFailureShowsNoInternetDialogWhoseTryAgainLoads() {
        RecyclerView list = tryAgainOffline(launch(), 3, R.id.recyclerCategories);
        // Three items means no ad row, since the fill flags are off outside the refresh test.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void noCategoriesShowsTheNoDataView() throws Exception {
        StoryServer empty = StoryServer.start(0, Files.createTempFile("no-stories", ".tsv"));
        main = launch();
        // Switched after launch, so only the load triggered by open goes to the empty service.
        ApiConstants.baseUrl = empty.baseUrl();
        open();
        waitFor(() -> main.findViewById(R.id.noDataView).getVisibility() == View.VISIBLE);
        empty.stop();
        assertEquals(View.GONE, main.findViewById(R.id.contain).findViewById(R.id.recyclerCategories).getVisibility());
    }
}
