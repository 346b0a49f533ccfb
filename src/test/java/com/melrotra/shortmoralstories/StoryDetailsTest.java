/*
 * Checks the story screen: title, HTML description and image, a view count that a later story list
 * shows, night mode and its persistence, layout on a 360 by 640 dp phone, the font sheet, size
 * steps, share, speech, back and the AdMob native ad. open starts StoryDetailsActivity with a
 * fixed story and keeps it in the activity field that text and the tests read. Some tests open the
 * screen twice to see what carries over. The ad gets content only when a test sets the static
 * MobileAds.fill first.
 */
package com.melrotra.shortmoralstories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.melrotra.shortmoralstories.Activity.StoryDetailsActivity;
import com.melrotra.shortmoralstories.Activity.StoryListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoryDetailsTest extends AppTestBase {

    private StoryDetailsActivity activity;

    private StoryDetailsActivity open(String storyId) {
        // The description is HTML with <p> and <b> tags, and the image URL points at the test
        // server's images/story14.png.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryDetailsActivity.class)
                .putExtra("story_title", "The Lion and the Mouse")
                .putExtra("story_desc", "<p>A lion spared a <b>tiny</b> mouse.</p>")
                .putExtra("story_img", server.baseUrl() + "images/story14.png");
        // A null storyId leaves the story_id extra out.
        if (storyId != null) {
            intent.putExtra("story_id", storyId);
        }
        // Overwriting activity makes text and later lookups read the newest screen.
        activity = start(StoryDetailsActivity.class, intent).get();
        return activity;
    }

    private TextView text(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void showsTheStoryAndCountsAViewThatALaterListShows() {
        open("14");

        assertEquals("The Lion and the Mouse", text(R.id.titleView).getText().toString());
        Spanned description = (Spanned) text(R.id.descriptionView).getText();
        // The <p> tag adds surrounding line breaks, hence trim; <b> becomes a StyleSpan with BOLD.
        assertEquals("A lion spared a tiny mouse.", description.toString().trim());
        assertEquals(Typeface.BOLD, description.getSpans(0, description.length(), StyleSpan.class)[0].getStyle());
        ImageView image = activity.findViewById(R.id.storyImage);
        // The image loads asynchronously, so this polls until the view holds a bitmap whose width
        // is not 48.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() != 48);

        Intent list = new Intent(RuntimeEnvironment.getApplication(), StoryListActivity.class).putExtra("category_id", "2");
        // Category 2 holds seven stories; the list is opened after the story so it reflects the
        // view just counted.
        RecyclerView stories = start(StoryListActivity.class, list).get().findViewById(R.id.recyclerView);
        waitFor(() -> stories.getAdapter().getItemCount() == 7);
        // The first row's suffix after the bar is what the list shows after open("14").
        assertTrue(rows(stories).get(0).endsWith("| 111"));
    }

    @Test
    public void nightModeTogglesAndIsRememberedForTheNextStory() {
        open(null);
        // Day mode: opaque white background.
        assertEquals(0xFFFFFFFF, ((android.graphics.drawable.ColorDrawable) activity.findViewById(R.id.contentLayout).getBackground()).getColor());

        activity.findViewById(R.id.nightModeButton).performClick();
        assertEquals(0xFF000000, ((ColorDrawable) activity.findViewById(R.id.contentLayout).getBackground()).getColor());
        // In night mode the description text turns white on the black background.
        assertEquals(0xFFFFFFFF, text(R.id.descriptionView).getCurrentTextColor());

        // A fresh screen starts already in night mode, so the choice is kept outside the activity
        // instance; one toggle there returns to white.
        open(null);
        assertEquals(0xFF000000, ((ColorDrawable) activity.findViewById(R.id.contentLayout).getBackground()).getColor());
        activity.findViewById(R.id.nightModeButton).performClick();
        assertEquals(0xFFFFFFFF, ((ColorDrawable) activity.findViewById(R.id.contentLayout).getBackground()).getColor());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void everyControlFitsAPhoneAndTheTitleStaysReadableAtNight() {
        open(null);
        // The decor view's width is the window width every control must fit within.
        int width = activity.getWindow().getDecorView().getWidth();
        for (int id : new int[]{R.id.backButton, R.id.nightModeButton, R.id.fontButton, R.id.decreaseFontButton,
                R.id.increaseFontButton, R.id.shareButton, R.id.speakButton}) {
            View control = activity.findViewById(id);
            int[] at = new int[2];
            control.getLocationInWindow(at);
            // Each control must be laid out, with positive width, and end inside the window.
            assertTrue(control.getWidth() > 0 && at[0] + control.getWidth() <= width);
            // Text controls must also keep their label on one line.
            assertTrue(!(control instanceof TextView) || ((TextView) control).getLineCount() == 1);
        }
        // Walks every ancestor of the title. None may be contentLayout, whose background turns
        // black at night.
        for (View v = text(R.id.titleView); v.getParent() instanceof View; v = (View) v.getParent()) {
            assertNotEquals(R.id.contentLayout, v.getId());
        }
    }

    @Test
    public void fontSheetOffersSixFontsAsksForAChoiceAndAppliesIt() {
        open(null);
        activity.findViewById(R.id.fontButton).performClick();
        // The sheet is shown through a fragment transaction, which idling the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        View content = sheet.getDialog().findViewById(R.id.fontRecyclerView);
        RecyclerView fonts = (RecyclerView) content;
        assertEquals(6, fonts.getAdapter().getItemCount());
        // Six fonts in three columns make two rows.
        assertEquals(3, ((androidx.recyclerview.widget.GridLayoutManager) fonts.getLayoutManager()).getSpanCount());

        // Select with nothing chosen only shows this toast and keeps the sheet.
        sheet.getDialog().findViewById(R.id.selectButton).performClick();
        assertEquals("Select Font Please...", ShadowToast.getTextOfLatestToast());

        rows(fonts);
        // Choosing item 0 and then 2 checks single selection: 2 gets white text and 0 goes back to
        // black.
        fonts.getChildAt(0).performClick();
        fonts.getChildAt(2).performClick();
        rows(fonts);
        assertEquals(0xFFFFFFFF, ((TextView) fonts.getChildAt(2).findViewById(R.id.btnFontName)).getCurrentTextColor());
        assertEquals(0xFF000000, ((TextView) fonts.getChildAt(0).findViewById(R.id.btnFontName)).getCurrentTextColor());
        Typeface before = text(R.id.descriptionView).getTypeface();
        sheet.getDialog().findViewById(R.id.selectButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotEquals(before, text(R.id.descriptionView).getTypeface());
        // The chosen typeface is applied to the title and the description alike.
        assertEquals(text(R.id.titleView).getTypeface(), text(R.id.descriptionView).getTypeface());
        // Select also dismisses the sheet.
        assertTrue(!sheet.isAdded());
    }

    @Test
    public void anOpenFontSheetClosesWhenTheScreenIsRecreated() {
        // An intent without extras is enough here, since only the sheet matters.
        ActivityController<StoryDetailsActivity> screen = start(StoryDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoryDetailsActivity.class));
        screen.get().findViewById(R.id.fontButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Recreation would restore an added DialogFragment; the test requires it gone.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void sizeButtonsStepFiveSpBetweenElevenAndThirtyOne() {
        open(null);
        // The first decrease reaches 11, the lower bound, where a second decrease stays. Each
        // increase then adds 5 up to 31, where a further one stays. getTextSize returns pixels,
        // compared with sp at the default density.
        int[][] steps = {{R.id.decreaseFontButton, 11}, {R.id.decreaseFontButton, 11}, {R.id.increaseFontButton, 16},
                {R.id.increaseFontButton, 21}, {R.id.increaseFontButton, 26}, {R.id.increaseFontButton, 31}, {R.id.increaseFontButton, 31}};
        for (int[] step : steps) {
            activity.findViewById(step[0]).performClick();
            assertEquals(step[1], text(R.id.descriptionView).getTextSize(), 0.01);
        }
    }

    @Test
    public void shareSpeakAndBack() {
        open(null);
        activity.findViewById(R.id.shareButton).performClick();
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser's EXTRA_INTENT text starts with the title, a blank line and the plain
        // description. After three newlines, more text follows that ends with the store link.
        assertEquals("The Lion and the Mouse\n\nA lion spared a tiny mouse.", share.getStringExtra(Intent.EXTRA_TEXT).split("\n\n\n")[0].trim());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.melrotra.shortmoralstories"));

        activity.findViewById(R.id.speakButton).performClick();
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The test reports a successful engine start itself, through the listener the shadow
        // saved.
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("A lion spared a tiny mouse.", speech.getLastSpokenText());
        // A second tap on speak shuts the engine down.
        activity.findViewById(R.id.speakButton).performClick();
        assertTrue(speech.isShutdown());

        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void admobNativeAdFillsThePlaceholder() {
        // Set before open, ahead of the screen's ad request.
        MobileAds.fill = true;
        open(null);
        FrameLayout placeholder = activity.findViewById(R.id.adplaceholderr);
        // The placeholder holds exactly the one ad view.
        assertEquals(1, placeholder.getChildCount());
        assertEquals("Test ad", text(R.id.ad_headline).getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.ad_app_icon)).getDrawable());
    }
}
