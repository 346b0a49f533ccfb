/*
 * Base for the Robolectric tests: it runs one story service per test class, points the app at it
 * before every test and resets static fields between tests. Its helpers drive the main looper by
 * hand: launch goes from the splash screen to the main screen, pick and tryAgainOffline open
 * drawer screens and wait through settle, and rows, slides and texts flatten what is shown into
 * strings to compare.
 */
package com.melrotra.shortmoralstories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;


import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.melrotra.shortmoralstories.Activity.NavigationActivity;
import com.melrotra.shortmoralstories.Activity.SplashActivity;
import com.melrotra.shortmoralstories.Utils.ApiConstants;
import com.melrotra.shortmoralstories.Utils.PrefsManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import storyservice.StoryServer;

/**
 * Runs each test against a fresh story service stand-in, with the app's singletons cleared, as a
 * new start of the app would have them.
 */
public abstract class AppTestBase {
    /**
     * Shared by every test of a class; started once before the first and stopped after the last.
     */
    protected static StoryServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StoryServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() throws Exception {
        // Static, so it stays set until the next test overwrites it; tests that move it rely on
        // this reset.
        ApiConstants.baseUrl = server.baseUrl();
        // Each test has a new Application; the prefs singleton would keep the last one's file.
        for (String name : new String[]{"instance", "prefs"}) {
            // getDeclaredField throws NoSuchFieldException if either name is missing, and
            // set(null, ...) works only because both fields are static.
            java.lang.reflect.Field f = PrefsManager.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @After
    public void noFill() {
        // Resets the ad fill flags a test may turn on, so a later test sees no ad row unless it
        // sets them.
        MobileAds.fill = false;
        AudienceNetworkAds.fill = false;
    }

    /** Runs the main looper, as the device would, until the condition holds or 10 s pass. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        // Checked before the first idle, so a condition already true returns at once without
        // running queued tasks.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the app from its launcher activity and returns the main screen it hands over to. */
    public static NavigationActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock by 1500 ms, running tasks the splash posted with up to
        // that delay, before reading which activity it started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        NavigationActivity main = Robolectric.buildActivity(NavigationActivity.class, next).setup().get();
        settle(main);
        return main;
    }

    /**
     * Runs the main looper until no progress bar of the shown fragment is visible, that is until
     * its loads are answered: a reply to a fragment that has been replaced would find no activity.
     */
    public static void settle(NavigationActivity main) {
        waitFor(() -> !loading(main.findViewById(R.id.contain)));
    }

    /**
     * True if the view or any descendant is a ProgressBar whose own visibility is VISIBLE; a
     * hidden parent is not checked.
     */
    private static boolean loading(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (loading(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return view instanceof ProgressBar && view.getVisibility() == View.VISIBLE;
    }

    /** Picks a drawer entry and returns the list its screen shows, once the list has an adapter. */
    public static RecyclerView pick(NavigationActivity main, int entry, int listId) {
        main.onItemSelected(entry);
        // Idles once so work posted by the selection, such as a fragment change, runs before
        // settle looks for progress bars.
        shadowOf(Looper.getMainLooper()).idle();
        settle(main);
        // Searches only inside the fragment container; null if the screen has no view with that
        // id.
        return main.findViewById(R.id.contain).findViewById(listId);
    }

    /**
     * Opens a drawer screen while offline with the service out of reach, checks the dialog its
     * failure shows, and presses its Try Again with the service back; returns the screen's list.
     */
    public static RecyclerView tryAgainOffline(NavigationActivity main, int entry, int listId) {
        // Both this and the network change come before pick, so the screen's first load runs
        // offline against an address with no service.
        ApiConstants.baseUrl = "http://127.0.0.1:9/";
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        RecyclerView list = pick(main, entry, listId);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet Connection...", shadowOf(dialog).getMessage().toString());

        // Restored before the click, so the retry reaches the service; the network info is left as
        // none.
        ApiConstants.baseUrl = server.baseUrl();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return list;
    }

    /** The text of each slide of a pager, as its adapter builds them. */
    public static List<String> slides(ViewPager slider) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < slider.getAdapter().getCount(); i++) {
            // Each slide is built into a throwaway FrameLayout, not the pager; the adapter must
            // return the View it makes.
            titles.add(texts((View) slider.getAdapter().instantiateItem(new FrameLayout(slider.getContext()), i)));
        }
        return titles;
    }

    /** Lays out a list's rows and returns the text of each row's TextViews. */
    public static List<String> rows(ViewGroup list) {
        // At 480 by 4000 pixels the list creates rows only for items that fit in that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    /**
     * Returns a TextView's text as is, Buttons included; a group joins its children's non-empty
     * texts depth first with " | ", so a row with "Moral Stories" and "Total : 13" gives "Moral
     * Stories | Total : 13". Visibility is ignored.
     */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = texts(((ViewGroup) view).getChildAt(i));
                if (!t.isEmpty()) {
                    out.append(out.length() > 0 ? " | " : "").append(t);
                }
            }
        }
        return out.toString();
    }

    /** Pulls to refresh: hands the list's refresh listener the gesture's end, as the view would. */
    public static void pullToRefresh(View swipe) throws Exception {
        // getDeclaredField looks only at the view's exact class, so a subclass of
        // SwipeRefreshLayout would throw NoSuchFieldException here.
        java.lang.reflect.Field f = swipe.getClass().getDeclaredField("mListener");
        f.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) swipe).setRefreshing(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
    }

    /** The next activity the app started, through any of its contexts. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static <T extends android.app.Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup();
    }
}
