/*
 * Checks the exit dialog that back on the main screen opens: Rate us starts the store page and
 * leaves the dialog up, No closes it, and Yes finishes the activity. The "counter" preference goes
 * up by one on each launch and decides when back first asks for an in-app review. The review is
 * tested twice: with a review service that cannot be bound, and with Play Core's FakeReviewManager
 * swapped into the private reviewManager field by reflection. The last test sets the static
 * AudienceNetworkAds.fill before launch so the dialog's native ad gets content.
 */
package com.melrotra.shortmoralstories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.melrotra.shortmoralstories.Activity.NavigationActivity;
import com.melrotra.shortmoralstories.Utils.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ExitTest extends AppTestBase {

    @Test
    public void backShowsTheExitDialogWhoseButtonsRateDismissAndFinish() {
        NavigationActivity main = launch();
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btnRateUs).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.melrotra.shortmoralstories", nextStarted().getDataString());
        // Rate us must not close the dialog; only No or Yes does.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void onEveryThirdStartTheExitDialogFollowsTheReviewRequestWhetherItFailsOrIsGranted() throws Exception {
        // Stored as 2 so that this launch raises it to 3, the third start; LaunchTest shows a
        // fresh launch reads 1.
        PrefsManager.getInstance(RuntimeEnvironment.getApplication()).putInt("counter", 2);
        // As on a phone without the Play Store: the review service cannot be bound.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
        NavigationActivity main = launch();
        assertEquals(3, PrefsManager.getInstance(main).getInt("counter"));

        main.onBackPressed();
        // Back may go through the review request first, so the dialog can appear after the call
        // returns.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes) != null);

        ShadowDialog.getLatestDialog().findViewById(R.id.btnNo).performClick();
        // No Play Store here, so a granted review needs Play Core's own fake manager.
        Field reviewManager = NavigationActivity.class.getDeclaredField("reviewManager");
        reviewManager.setAccessible(true);
        // Reflection is needed because the field is private; after the fake grants the review, the
        // dialog must still follow once the looper runs.
        reviewManager.set(main, new FakeReviewManager(main));
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void audienceNetworkNativeAdFillsTheDialog() {
        // Must be set before launch, ahead of the dialog's ad request.
        AudienceNetworkAds.fill = true;
        NavigationActivity main = launch();
        main.onBackPressed();

        ViewGroup ad = ShadowDialog.getLatestDialog().findViewById(R.id.nativeAdLayout);
        // Exactly one child: the ad view placed into the layout.
        assertEquals(1, ad.getChildCount());
        assertTrue(texts(ad).contains("Test advertiser"));
    }
}
