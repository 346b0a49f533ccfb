/*
 * Checks the Home fragment against the story service run for the tests: the slider of the day's
 * stories, categories with counts, recovery after timeouts, category search, slide and category
 * taps, auto-advance and the empty-slider view. Replies arrive off the main thread, so tests read
 * the RecyclerView and ViewPager adapters and poll with waitFor. Several tests stop, restart or
 * replace the server, carried by the shared server field and the static ApiConstants.baseUrl.
 */
package com.melrotra.shortmoralstories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melrotra.shortmoralstories.Activity.NavigationActivity;
import com.melrotra.shortmoralstories.Activity.StoryDetailsActivity;
import com.melrotra.shortmoralstories.Activity.StoryListActivity;
import com.melrotra.shortmoralstories.Utils.ApiConstants;
import com.melrotra.shortmoralstories.fragments.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import storyservice.StoryServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

    @Test
    public void homeShowsTheDaysStoriesAndTheCategories() {
        NavigationActivity main = launch();
        RecyclerView categories = main.findViewById(R.id.recyclerCategories);
        ViewPager slider = main.findViewById(R.id.viewPagerSlider);

        assertEquals(Arrays.asList("The Honest Woodcutter", "The Golden Touch", "The Lion and the Mouse", "Two Friends and the Bear"), slides(slider));
        assertEquals(Arrays.asList("Moral Stories | Total : 13", "Animal Stories | Total : 7", "Friendship Stories | Total : 5"), rows(categories));
        assertEquals(View.GONE, main.findViewById(R.id.noSliderView).getVisibility());
    }

    @Test
    public void serviceDownShowsTimeoutDialogsWhoseTryAgainLoadsOnceItIsBack() throws Exception {
        String url = server.baseUrl();
        // Keeps the old address so the restart below can reuse its port, which the app's base URL
        // still points at.
        server.stop();
        NavigationActivity main = launch();
        // With the service down, Home raises two timeout dialogs before the test goes on.
        waitFor(() -> ShadowDialog.getShownDialogs().size() == 2);

        // Pulls the port out of the URL. For a base URL ending in ":8080/", the first replace
        // drops the trailing slash and the second drops everything through the last colon, leaving
        // 8080.
        server = StoryServer.start(Integer.parseInt(url.replaceAll("\\D+$", "").replaceAll(".*:", "")));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertEquals("Opps...!", shadowOf((AlertDialog) dialog).getTitle());
            assertEquals("Timeout please try again", shadowOf((AlertDialog) dialog).getMessage());
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        RecyclerView categories = main.findViewById(R.id.recyclerCategories);
        ViewPager slider = main.findViewById(R.id.viewPagerSlider);
        // Loading is done once categories hold 3 rows and the slider 4 pages, the same counts the
        // first test lists.
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 3 && slider.getAdapter().getCount() == 4);
    }

    @Test
    public void categorySearchShowsOnlyMatchingCategories() {
        NavigationActivity main = launch();
        RecyclerView categories = main.findViewById(R.id.recyclerCategories);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.contain);

        // The same query is submitted twice; the single row expected afterwards shows results are
        // not doubled.
        home.onQueryTextSubmit("ANIMAL");
        home.onQueryTextSubmit("ANIMAL");
        rows(categories);
        // Waits a full second so any late reply has been applied before the rows are read.
        long replied = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > replied);

        assertEquals(Arrays.asList("Animal Stories | Total : 7"), rows(categories));
    }

    @Test
    public void tappingASlideOpensTheStoryAndACategoryItsList() {
        NavigationActivity main = launch();
        RecyclerView categories = main.findViewById(R.id.recyclerCategories);
        ViewPager slider = main.findViewById(R.id.viewPagerSlider);

        ((View) slider.getAdapter().instantiateItem(new FrameLayout(main), 2)).performClick();
        Intent story = nextStarted();
        assertEquals(StoryDetailsActivity.class.getName(), story.getComponent().getClassName());
        assertEquals("The Lion and the Mouse", story.getStringExtra("story_title"));
        assertTrue(story.getStringExtra("story_desc").startsWith("<p>A lion spared"));
        assertEquals(server.baseUrl() + "images/story14.png", story.getStringExtra("story_img"));

        rows(categories);
        categories.getChildAt(1).performClick();
        Intent list = nextStarted();
        assertEquals(StoryListActivity.class.getName(), list.getComponent().getClassName());
        // The category id travels as a string extra, "2" for the second row, Animal Stories.
        assertEquals("2", list.getStringExtra("category_id"));
        assertEquals("Animal Stories", list.getStringExtra("title"));
    }

    @Test
    public void sliderAdvancesEveryThreeSecondsWrapsAndStopsWhenHomeIsLeft() {
        NavigationActivity main = launch();
        ViewPager slider = main.findViewById(R.id.viewPagerSlider);
        waitFor(() -> slider.getAdapter().getCount() == 4);

        // Starting at the third of four slides covers one step, to index 3, and the wrap from the
        // last slide back to 0.
        slider.setCurrentItem(2, false);
        waitFor(() -> slider.getCurrentItem() == 3);
        waitFor(() -> slider.getCurrentItem() == 0);

        // Leaves Home for Categories (entry 3). A wait of 3.5 seconds is longer than one advance,
        // so an index still at 0 shows the timer stopped.
        pick(main, 3, R.id.recyclerCategories);
        long later = System.currentTimeMillis() + 3500;
        waitFor(() -> System.currentTimeMillis() > later);
        assertEquals(0, slider.getCurrentItem());
    }

    @Test
    public void noStoriesOfTheDayShowsNoSliderView() throws Exception {
        // A server backed by an empty temporary story file, so there are no stories of the day.
        StoryServer empty = StoryServer.start(0, java.nio.file.Files.createTempFile("no-stories", ".tsv"));
        // The app is pointed at that server before launch, since Home loads while starting.
        ApiConstants.baseUrl = empty.baseUrl();
        NavigationActivity main = launch();
        waitFor(() -> main.findViewById(R.id.noSliderView).getVisibility() == View.VISIBLE);
        empty.stop();
    }
}
