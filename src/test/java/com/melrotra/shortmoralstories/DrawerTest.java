/*
 * Drives the navigation drawer of the main screen and checks what each entry does. The first four
 * entries swap the fragment in R.id.contain and the toolbar title. The last four start outside
 * intents: the privacy policy, the store page, a share chooser and the publisher's store search.
 * tapEntry clicks a drawer row and drains the main looper, so each assertion sees the settled
 * screen. onItemSelected is also called directly, to switch screens faster than replies can
 * arrive.
 */
package com.melrotra.shortmoralstories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrotra.shortmoralstories.Activity.NavigationActivity;
import com.melrotra.shortmoralstories.Utils.ApiConstants;
import com.melrotra.shortmoralstories.fragments.BestStoriesFragment;
import com.melrotra.shortmoralstories.fragments.CategoriesFragment;
import com.melrotra.shortmoralstories.fragments.HomeFragment;
import com.melrotra.shortmoralstories.fragments.StoryOfDayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest extends AppTestBase {

    private NavigationActivity main;

    /**
     * Clicks the drawer row at the given child position. Positions mean 0 Home, 1 Story of the
     * day, 2 Popular stories, 3 Categories, and 4 to 7 the link entries.
     */
    private void tapEntry(int position) {
        RecyclerView drawer = main.findViewById(R.id.navigationView).findViewById(R.id.recyclerView);
        // The returned rows are unused; the call only comes before getChildAt so the drawer's rows
        // are there to click.
        rows(drawer);
        drawer.getChildAt(position).performClick();
        // Idling the main looper runs the posted fragment transaction and handlers before settle
        // and the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        settle(main);
    }

    private void assertShows(Class<?> fragment, String title) {
        // Compares the exact class, so a subclass of the expected fragment would fail.
        assertEquals(fragment, main.getSupportFragmentManager().findFragmentById(R.id.contain).getClass());
        assertEquals(title, ((TextView) main.findViewById(R.id.titleText)).getText().toString());
    }

    @Test
    public void screenEntriesReplaceTheFragmentAndItsTitle() {
        main = launch();
        tapEntry(1);
        assertShows(StoryOfDayFragment.class, "Story of the day");
        tapEntry(2);
        assertShows(BestStoriesFragment.class, "Popular stories");
        tapEntry(3);
        assertShows(CategoriesFragment.class, "Categories");
        tapEntry(0);
        assertShows(HomeFragment.class, "Home");

        // After returning Home, opens Categories and taps its first item; the assertion expects
        // the Home screen and title again.
        tapEntry(3);
        main.findViewById(R.id.firstItemLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShows(HomeFragment.class, "Home");
    }

    @Test
    public void repliesToScreensAlreadyLeftAreDropped() {
        main = launch();
        // First pass with the service up: switches through every screen back to back, then lets
        // all of them finish before the failing pass.
        for (int entry : new int[]{1, 2, 3, 0}) {
            main.onItemSelected(entry);
        }
        shadowOf(Looper.getMainLooper()).idle();
        settle(main);

        // From here every request fails, so any screen still waiting for a reply would raise a
        // timeout dialog.
        ApiConstants.baseUrl = "http://127.0.0.1:9/";
        for (int entry : new int[]{0, 1, 2, 3, 0}) {
            main.onItemSelected(entry);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // HomeTest shows that Home alone raises two timeout dialogs when the service is down.
        // Waiting for exactly two means only the final Home's requests reached the user, and the
        // failures for the screens left earlier were dropped.
        waitFor(() -> ShadowDialog.getShownDialogs().size() == 2);
        assertShows(HomeFragment.class, "Home");
    }

    @Test
    public void linkEntriesOpenPrivacyStoreAndShare() {
        main = launch();
        tapEntry(4);
        assertEquals(Uri.parse(main.getString(R.string.privacy_policy)), nextStarted().getData());
        tapEntry(5);
        assertEquals("https://play.google.com/store/apps/details?id=com.melrotra.shortmoralstories", nextStarted().getDataString());
        tapEntry(6);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.melrotra.shortmoralstories"));
        tapEntry(7);
        assertEquals("market://search?q=pub:Melrotra", nextStarted().getDataString());
    }

    @Test
    public void moreAppsFallsBackToTheWebWhenNoStoreAppHandlesMarketLinks() {
        main = launch();
        // The web form of the publisher search. With checkActivities on, starting an intent nobody
        // handles throws, and only this web intent gets a handler, so entry 7's market link must
        // fall back to it.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:Melrotra"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        tapEntry(7);

        assertEquals(web.getData(), nextStarted().getData());
    }
}
