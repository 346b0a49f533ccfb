/*
 * Reading screen for one story. The title, HTML description and image arrive as Intent extras, and
 * an optional story id triggers a background request to the server. The screen also loads a native
 * ad into a placeholder and applies a day or night colour scheme from a stored preference. Buttons
 * toggle the scheme, share the text, change the typeface, step the description size and read the
 * description aloud. The current ad and speech engine are held in fields, so later loads and
 * presses can release the earlier instance, and the lifecycle callbacks shut speech down when the
 * screen leaves view.
 */
package com.melrotra.shortmoralstories.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.melrotra.shortmoralstories.Interfaces.ServiceApi;
import com.melrotra.shortmoralstories.R;
import com.melrotra.shortmoralstories.Utils.FontBottomSheet;
import com.melrotra.shortmoralstories.Utils.PrefsManager;
import com.melrotra.shortmoralstories.Utils.RetrofitClient;
import com.melrotra.shortmoralstories.databinding.ActivityStoryDetailsBinding;
import com.melrotra.shortmoralstories.model.StoryCountPojo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class StoryDetailsActivity extends BaseActivity {

    /**
     * Set in onCreate by initContext; it stays null until then.
     */
    private Context context;
    private ActivityStoryDetailsBinding binding;
    /**
     * Start size in sp for the description. The size buttons only recognise 11, 16, 21, 26 and 31,
     * so it must stay on that 5 sp grid.
     */
    private int fontSize = 16;
    /**
     * The single speech engine for this screen. The speak button replaces it on each press, and
     * the lifecycle methods stop it.
     */
    private TextToSpeech textToSpeech;

    /**
     * The ad currently shown, kept so the next load and onDestroy can destroy it.
     */
    private UnifiedNativeAd nativeAd;
    /**
     * Stays empty when the Intent has no story_id extra.
     */
    private String storyId = "";
    private Retrofit retrofit;

    private void initContext() {
        context = this;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Registers the child views of the inflated ad layout as the ad's asset views, then fills each
     * one from the ad. The headline is always set. The call to action, star rating and advertiser
     * become INVISIBLE when missing, so they keep their space, while a missing icon is GONE and
     * takes no space.
     */
    private void bindNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called last, after every asset view is registered and filled, so the SDK attaches the ad
        // to a fully bound view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Builds an AdLoader for the native ad unit from resources. On success it inflates the medium
     * ad layout, binds it, and puts it into the placeholder frame. Load failures are received but
     * ignored, so the placeholder keeps whatever it showed before.
     */
    private void loadNativeAd(View view) {
        AdLoader.Builder builder = new AdLoader.Builder(context, getString(R.string.native_id));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // release the previously shown ad before replacing it
                if (StoryDetailsActivity.this.nativeAd != null) {
                    StoryDetailsActivity.this.nativeAd.destroy();
                }
                StoryDetailsActivity.this.nativeAd = nativeAd;
                FrameLayout frameLayout =
                        findViewById(R.id.adplaceholderr);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_medium, null);
                bindNativeAd(nativeAd, adView);
                // Clearing first keeps only one ad view in the placeholder when a newer ad
                // arrives.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        });

        // A default request with no targeting; loading is asynchronous and returns through the
        // listener above.
        AdRequest adRequest = new AdRequest.Builder().build();

        AdLoader adLoader = builder.build();
        adLoader.loadAd(adRequest);

    }

    /**
     * Sends the story id to the server in the background with Retrofit. Both callbacks are empty,
     * so the screen does not react to the response or to a failure.
     */
    private void loadUpdateCount(String story_id) {
        retrofit = RetrofitClient.getClient();
        ServiceApi api = retrofit.create(ServiceApi.class);
        Call<StoryCountPojo> call = api.getUpdateCount(story_id);
        call.enqueue(new Callback<StoryCountPojo>() {
            @Override
            public void onResponse(Call<StoryCountPojo> call, Response<StoryCountPojo> response) {
            }

            @Override
            public void onFailure(Call<StoryCountPojo> call, Throwable t) {
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_story_details);
        // Must run before loadNativeAd and the preference lookups below, because both use the
        // context field.
        initContext();

        loadNativeAd(binding.getRoot());

        // The count request is sent only when a story id was passed.
        if (getIntent().getStringExtra("story_id") != null) {
            storyId = getIntent().getStringExtra("story_id");
            loadUpdateCount(storyId);
        }

        // The night branch shows the day-mode icon because the button offers the other mode. This
        // colour set must match the one in the toggle listener below.
        boolean value = PrefsManager.getInstance(context).getBoolean("isNightMode");
        if (value) {
            binding.nightModeButton.setImageResource(R.drawable.ic_day_mode);
            binding.titleView.setTextColor(getResources().getColor(R.color.colorBlack));
            binding.descriptionView.setTextColor(getResources().getColor(R.color.colorWhite));
            binding.contentLayout.setBackgroundColor(getResources().getColor(R.color.colorBlack));

        } else if (!value) {
            binding.nightModeButton.setImageResource(R.drawable.ic_night_mode);
            binding.titleView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            binding.descriptionView.setTextColor(getResources().getColor(R.color.colorBlack));
            binding.contentLayout.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        }

        // Title, description and image are each optional; a missing extra leaves the layout's
        // default in place.
        if (getIntent().hasExtra("story_title")) {
            binding.titleView.setText(getIntent().getStringExtra("story_title"));
        }

        if (getIntent().hasExtra("story_desc")) {
            // The description is parsed as HTML, so tags in the text become formatting instead of
            // showing as literal markup.
            binding.descriptionView.setText(Html.fromHtml(getIntent().getStringExtra("story_desc")));
        }


        if (getIntent().hasExtra("story_img")) {
            // Glide loads the image URL asynchronously and shows the placeholder drawable until it
            // arrives or fails.
            RequestBuilder<Drawable> requestBuilder =
                    Glide.with(context)
                            .load(getIntent().getStringExtra("story_img"));
            requestBuilder.placeholder(R.drawable.placeholder);
            requestBuilder.into(binding.storyImage);
        }

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Reads the stored flag again on each press instead of keeping a field. It writes the
        // opposite value and applies the matching colours, so the stored preference and the screen
        // stay in step across visits.
        binding.nightModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean value = PrefsManager.getInstance(context).getBoolean("isNightMode");
                if (value) {
                    PrefsManager.getInstance(context).putBoolean("isNightMode", false);

                    binding.nightModeButton.setImageResource(R.drawable.ic_night_mode);
                    binding.titleView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    binding.descriptionView.setTextColor(getResources().getColor(R.color.colorBlack));
                    binding.contentLayout.setBackgroundColor(getResources().getColor(R.color.colorWhite));

                } else if (!value) {
                    PrefsManager.getInstance(context).putBoolean("isNightMode", true);
                    binding.nightModeButton.setImageResource(R.drawable.ic_day_mode);
                    binding.titleView.setTextColor(getResources().getColor(R.color.colorBlack));
                    binding.descriptionView.setTextColor(getResources().getColor(R.color.colorWhite));
                    binding.contentLayout.setBackgroundColor(getResources().getColor(R.color.colorBlack));
                }
            }
        });


        binding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a store link from this app's package name, so it always points to the
                // installed app's listing.
                String appUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
                // The shared text is the title, the rendered description, a promotional line and
                // the store link, separated by blank lines; the description is the plain text,
                // without its HTML tags.
                String shareBody = binding.titleView.getText().toString() + "\n\n" + binding.descriptionView.getText().toString() + "\n\n" + "Read More other great stories from below app" + "\n\n" + appUrl;
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Story");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser lets the user pick the target app each time instead of using a
                // default.
                startActivity(Intent.createChooser(sharingIntent, "Share Using"));
            }
        });


        binding.fontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bottom sheet returns an asset path for the chosen font. It is loaded with
                // createFromAsset and applied to both title and description; the size buttons
                // below change only the description.
                FontBottomSheet fontBottomSheet = new FontBottomSheet(context, new FontBottomSheet.FontSelectListener() {
                    @Override
                    public void onFontSelected(String path) {
                        Typeface font = Typeface.createFromAsset(getAssets(), path);
                        binding.titleView.setTypeface(font);
                        binding.descriptionView.setTypeface(font);
                    }
                });
                fontBottomSheet.show(getSupportFragmentManager(), "dialog");
            }
        });


        // Example: at the start size 16 a press sets 21 sp, the next sets 26, then 31; each branch
        // adds 5 and applies the new size to the description.
        binding.increaseFontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps up from the current size, 11 to 31 sp; at 31 nothing changes.
                if (fontSize == 11) {
                    fontSize = fontSize + 5;
                    binding.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                } else if (fontSize == 16) {
                    fontSize = fontSize + 5;
                    binding.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                } else if (fontSize == 21) {
                    fontSize = fontSize + 5;
                    binding.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                } else if (fontSize == 26) {
                    fontSize = fontSize + 5;
                    binding.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                }


            }
        });


        // Example: from 21 a press sets 16 sp, then 11. Because both buttons only match grid
        // values, the size can never leave the 11 to 31 range.
        binding.decreaseFontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps down from the current size, 31 to 11 sp; at 11 nothing changes.
                if (fontSize == 16) {
                    fontSize = fontSize - 5;
                    binding.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                } else if (fontSize == 21) {
                    fontSize = fontSize - 5;
                    binding.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                } else if (fontSize == 26) {
                    fontSize = fontSize - 5;
                    binding.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                } else if (fontSize == 31) {
                    fontSize = fontSize - 5;
                    binding.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                }
            }
        });


        binding.speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Captured before the engine is created, so the text read aloud is the description
                // as it was when the button was pressed.
                final String text = binding.descriptionView.getText().toString().trim();
                // A new engine is created on every press, after the previous one is stopped and
                // shut down so that two never speak at once. Speech starts in onInit because the
                // engine cannot speak before it has initialised.
                if (textToSpeech != null) {
                    textToSpeech.stop();
                    textToSpeech.shutdown();
                }
                textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int i) {
                        textToSpeech.setLanguage(Locale.US);
                        // QUEUE_ADD appends to the engine's queue, but the engine is new on every
                        // press, so only this text is in it.
                        textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null);
                    }
                });
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's home arrow behaves like Back. Any other item returns false, so it is left
        // for other handlers.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return false;

    }

    /**
     * Stops and releases the speech engine, then drops the reference, and releases the native ad.
     */
    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        super.onDestroy();
    }


    @Override
    protected void onStop() {

        // Speech stops when the screen is no longer visible. The reference is kept, so the next
        // speak press stops and shuts it down again before creating a new engine.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();

        }
        super.onStop();
    }

    @Override
    protected void onPause() {

        // Pausing also ends speech, so reading does not go on behind another screen or dialog.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onPause();
    }

}
