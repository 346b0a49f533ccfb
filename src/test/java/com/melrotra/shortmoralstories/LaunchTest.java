/*
 * Launches through the splash and checks the main screen it hands over to: subscribed to the
 * "stories" messaging topic, launch counter at 1, eight drawer entries and HomeFragment in
 * R.id.contain.
 */
package com.melrotra.shortmoralstories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.melrotra.shortmoralstories.Activity.NavigationActivity;
import com.melrotra.shortmoralstories.Utils.PrefsManager;
import com.melrotra.shortmoralstories.fragments.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestBase {

    @Test
    public void splashHandsOverToMainScreenWithDrawerAndHome() {
        NavigationActivity main = launch();

        assertTrue(FirebaseMessaging.getInstance().topics.contains("stories"));
        // One launch leaves the counter at 1. ExitTest relies on this same step of one per launch.
        assertEquals(1, PrefsManager.getInstance(main).getInt("counter"));
        RecyclerView drawer = main.findViewById(R.id.recyclerView);
        assertEquals(8, drawer.getAdapter().getItemCount());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.contain) instanceof HomeFragment);
    }
}
