/*
 * Checks the connectivity banner on the story details screen: it is red with an offline message
 * when the activity starts without a network, and on later connectivity broadcasts it turns red
 * offline, then green with a connected message, while a local "internet" broadcast with message
 * "refresh" is sent only on reconnection and the banner view is never duplicated.
 */
package com.melrotra.shortmoralstories;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melrotra.shortmoralstories.Activity.StoryDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityBannerTest extends AppTestBase {

    private static int bannerColor(StoryDetailsActivity activity) {
        // Reads the banner's background colour; the background must be a ColorDrawable or the cast
        // throws.
        return ((ColorDrawable) activity.findViewById(R.id.snackbar_relativelayout).getBackground()).getColor();
    }

    @Test
    public void offlineAtStartShowsTheRedBanner() {
        Context app = RuntimeEnvironment.getApplication();
        // Set before the activity starts, so its first connectivity check already sees no network.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        StoryDetailsActivity activity = start(StoryDetailsActivity.class, new Intent(app, StoryDetailsActivity.class)).get();

        assertEquals("No internet connection", ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        assertEquals(0xFFD32F2F, bannerColor(activity));
    }

    @Test
    public void connectivityBroadcastsShowRedOfflineAndGreenWithARefreshOnline() {
        Context app = RuntimeEnvironment.getApplication();
        StoryDetailsActivity activity = start(StoryDetailsActivity.class, new Intent(app, StoryDetailsActivity.class)).get();
        List<String> refreshes = new ArrayList<>();
        // Collects the message extra of every local broadcast with action internet, to count the
        // refreshes the activity sends.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshes.add(intent.getStringExtra("message"));
            }
        }, new IntentFilter("internet"));
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Saved before going offline so the same network info can be restored later.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();

        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling delivers the system broadcast to the activity's receiver before the banner is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFFD32F2F, bannerColor(activity));
        // Going offline must send no refresh.
        assertEquals(0, refreshes.size());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFF388E3C, bannerColor(activity));
        assertEquals("Connected to internet", ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        assertEquals(List.of("refresh"), refreshes);
        // Counts banner views directly under the content frame; exactly one means the reconnection
        // reused or replaced the offline banner rather than adding another.
        ViewGroup content = activity.findViewById(android.R.id.content);
        int banners = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            banners += content.getChildAt(i).getId() == R.id.snackbar_relativelayout ? 1 : 0;
        }
        assertEquals(1, banners);
    }
}
