/*
 * Main screen: a navigation drawer whose titled entries choose which fragment fills R.id.contain
 * or which outside action runs, with HomeFragment shown first. Story of the Day and Popular go
 * through navigateToFragment, which puts an interstitial ad in front and swaps the fragment only
 * when the ad's callback runs. Back press reads a launch counter kept in PrefsManager, may ask for
 * an in-app review, and then shows an exit dialog whose native ad comes from loadNativeAd and
 * populateNativeAd. An in-app update check starts in onCreate and is continued in onResume.
 */
package com.melrotra.shortmoralstories.Activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrotra.shortmoralstories.R;
import com.melrotra.shortmoralstories.Utils.AdMobManager;
import com.melrotra.shortmoralstories.Utils.FacebookInterstitialManager;
import com.melrotra.shortmoralstories.Utils.PrefsManager;
import com.melrotra.shortmoralstories.Utils.UAdsManager;
import com.melrotra.shortmoralstories.adapter.NavigationAdapter;
import com.melrotra.shortmoralstories.databinding.ActivityNavigationBinding;
import com.melrotra.shortmoralstories.fragments.BestStoriesFragment;
import com.melrotra.shortmoralstories.fragments.CategoriesFragment;
import com.melrotra.shortmoralstories.fragments.HomeFragment;
import com.melrotra.shortmoralstories.fragments.StoryOfDayFragment;
import com.melrotra.shortmoralstories.model.NavigationItem;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.sanojpunchihewa.updatemanager.UpdateManager;

import java.util.ArrayList;
import java.util.List;

public class NavigationActivity extends BaseActivity implements NavigationAdapter.OnNavigationSelectedListener {

    private Context context = this;

    /**
     * Drawer entries, handed to NavigationAdapter in setupUi; onItemSelected indexes this list
     * with the position the adapter reports.
     */
    private ArrayList<NavigationItem> navigationItems = new ArrayList<>();
    private NavigationAdapter adapter;
    private ActionBarDrawerToggle drawerToggle;

    private Fragment currentFragment;
    private FragmentManager fragmentManager;

    private ActivityNavigationBinding binding;
    /**
     * Created in onCreate and used again in onResume, which always follows onCreate in the
     * lifecycle.
     */
    private UpdateManager updateManager;

    /**
     * Refills the entries in a fixed order, each with an empty URL, then tells the adapter.
     * Clearing first means a repeat call still leaves eight entries, not sixteen. This needs the
     * adapter created in setupUi, and each title must equal, case aside, the string onItemSelected
     * compares it with.
     */
    private void setupNavigationItems() {
        navigationItems.clear();

        navigationItems.add(new NavigationItem(getString(R.string.txt_nav_tilte_home), ""));
        navigationItems.add(new NavigationItem(getString(R.string.story_of_day), ""));
        navigationItems.add(new NavigationItem(getString(R.string.popular_stories), ""));
        navigationItems.add(new NavigationItem(getString(R.string.txt_nav_categories), ""));
        // The one hard-coded title; onItemSelected matches this same literal.
        navigationItems.add(new NavigationItem("Privacy Policy", ""));
        navigationItems.add(new NavigationItem(getString(R.string.give_rate), ""));
        navigationItems.add(new NavigationItem(getString(R.string.share_app), ""));
        navigationItems.add(new NavigationItem(getString(R.string.our_more_apps), ""));

        adapter.refreshItems();
    }

    /**
     * Inflates native_ad_layout into the dialog's NativeAdLayout, fills it from the ad's metadata
     * and registers it with the ad SDK. It is called from onAdLoaded only when the loaded ad is
     * still the current one, and it keeps the inflated root in adContainer.
     */
    private void populateNativeAd(NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the Ad view.
        adContainer = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdLayout, false);
        // Full width and a fixed height of 300 pixels, overriding the size given in the layout
        // file.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300);
        adContainer.setLayoutParams(layoutParams);

        nativeAdLayout.addView(adContainer);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = adContainer.findViewById(R.id.ad_choices_container);
        // The options view is tied to this ad and layout; the container is cleared first so it
        // holds exactly one options view, placed first.
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adContainer.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE, so the button keeps its space when the ad has no call to
        // action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button react to taps; the media and icon views are passed to the
        // SDK separately below.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(adContainer, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Runs once from onCreate after the binding exists. It creates the fields that later code
     * depends on: reviewManager for onBackPressed, adapter for setupNavigationItems and
     * fragmentManager for every fragment transaction.
     */
    private void setupUi() {
        setupToolbar();
        reviewManager = ReviewManagerFactory.create(this);
        //setup navigation drawer
        binding.navigationLayout.recyclerView.setHasFixedSize(false);
        binding.navigationLayout.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NavigationAdapter(context, navigationItems, this);
        binding.navigationLayout.recyclerView.setAdapter(adapter);
        // The list is still empty at this point; setupNavigationItems fills it and refreshes the
        // adapter again.
        adapter.refreshItems();
        //drawer toggle
        drawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout, binding.toolbarLayout.toolbar, R.string.openDrawer, R.string.closeDrawer) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

            }
        };
        binding.drawerLayout.addDrawerListener(drawerToggle);
        // Matches the drawer icon to the drawer's current open or closed state once the toggle is
        // attached.
        drawerToggle.syncState();
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * Tries the Play Store app's publisher search first. When no activity can handle that scheme,
     * the call throws ActivityNotFoundException and the same search opens as a web page instead.
     */
    private void openMoreApps() {
        final String publisherId = getString(R.string.publisher_name);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://search?q=pub:" + publisherId)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/search?q=pub:" + publisherId)));
        }
    }

    /**
     * Builds a new dialog on each call. It is not cancelable, so back and outside taps leave it
     * open: No only dismisses it, Yes dismisses it and finishes the activity, and Rate opens the
     * store page while the dialog stays up.
     */
    private void showExitDialog() {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_exit);

        // A transparent window background means only the layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Copies the current window attributes and changes only the size, so the dialog stretches
        // to full width and wraps its content's height.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;


        dialog.getWindow().setAttributes(lp);


        Button noBtn = dialog.findViewById(R.id.btnNo);
        Button yesBtn = dialog.findViewById(R.id.btnYes);
        Button rateBtn = dialog.findViewById(R.id.btnRateUs);
        NativeAdLayout nativeAdLayout = dialog.findViewById(R.id.nativeAdLayout);
        // Loading is asynchronous; the ad is drawn into the already shown dialog when onAdLoaded
        // fires, and not at all if the load fails.
        loadNativeAd(nativeAdLayout);



        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        rateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                rateApp();
            }
        });

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();

    }

    /**
     * Opens this package's store details page through a VIEW intent.
     */
    private void rateApp() {
        final String appPackageName = getPackageName();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
    }

    /**
     * Both action bar title paths are blanked; visible titles go to the custom titleText view
     * through setToolbarTitle.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbarLayout.toolbar);
        getSupportActionBar().setTitle("");
        binding.toolbarLayout.toolbar.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    /**
     * Sends a plain-text message that ends with this package's store link through the system
     * chooser, so the user picks the receiving app.
     */
    private void shareApp() {
        String link = "http://play.google.com/store/apps/details?id=" + this.getApplicationContext().getPackageName();
        String message = "Read daily new english stories from amazing categories like love stories, sad stories, moral stories and more !!!\n\nDownload this amazing short stories app from belo link\n\n" + link;
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(sharingIntent, "Share App"));

    }


    /**
     * Shows an interstitial before swapping in the fragment. It uses AdMobManager if that reports
     * a loaded ad, otherwise FacebookInterstitialManager if that does, otherwise UAdsManager
     * without a readiness check. The fragment replaces R.id.contain, and the drawer closes, only
     * inside the chosen manager's callback, so the screen stays as it is until that callback runs.
     */
    private void navigateToFragment(final Fragment fragment) {

        if (AdMobManager.getInstance().isAdLoaded()) {


            AdMobManager.getInstance().showInterstitial(new AdMobManager.AdMobClosedListener() {
                @Override
                public void onClosed() {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.contain, fragment);
                    transaction.commit();

                    binding.drawerLayout.closeDrawer(GravityCompat.START);
                }
            });

        } else if (FacebookInterstitialManager.getInstance().isAdLoaded()) {

            FacebookInterstitialManager.getInstance().showInterstitial(new FacebookInterstitialManager.FacebookClosedListener() {
                @Override
                public void onClosed() {

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.contain, fragment);
                    transaction.commit();

                    binding.drawerLayout.closeDrawer(GravityCompat.START);

                }
            });

        } else {
            UAdsManager.getInstance().showInterstitial(new UAdsManager.UnityAdCompletionListener() {
                @Override
                public void onComplete() {

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.contain, fragment);
                    transaction.commit();

                    binding.drawerLayout.closeDrawer(GravityCompat.START);

                }
            });

        }
    }

    /**
     * Root of the last native ad view inflated by populateNativeAd.
     */
    private LinearLayout adContainer;

    /**
     * Replaces the current NativeAd with a new one for the placement id from resources and starts
     * loading it; the result arrives through the listener built below. It is public and is called
     * from showExitDialog with that dialog's layout.
     */
    public void loadNativeAd(NativeAdLayout nativeAdLayout) {
        // The ad of an earlier exit dialog is released before a new one replaces it.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = new NativeAd(context, getString(R.string.fb_native_placementid));

        // Set a listener to get notified on changes or when the native ad is clicked
        nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            // A failed load only logs the error code, and the dialog shows without an ad.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("NATIVE ERROR", "" + adError.getErrorCode());
            }

            // Compares the delivered ad with the field. When a later loadNativeAd call has already
            // replaced nativeAd, the older ad's callback is ignored, so only the newest ad is
            // drawn, into the layout this call was given.
            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad) {
                    Log.e("NATIVE AD", "NULL");
                } else {
                    // Inflate Native Ad into Container
                    Log.e("NATIVE AD", "LOADED");
                    populateNativeAd(nativeAd, nativeAdLayout);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        // Request an ad
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).withAdListener(nativeAdListener).build());
    }

    /**
     * The action bar title is hidden in setupToolbar, so titles are shown through this TextView in
     * the toolbar layout.
     */
    public void setToolbarTitle(String title) {
        binding.toolbarLayout.titleText.setText(title);
    }

    /**
     * Listener of the latest load request, rebuilt on each loadNativeAd call.
     */
    private NativeAdListener nativeAdListener;
    /**
     * The current native ad; loadNativeAd and onDestroy destroy it before it is replaced or the
     * activity ends.
     */
    private NativeAd nativeAd;
    /**
     * Created in setupUi and used by onBackPressed.
     */
    private ReviewManager reviewManager;
    /**
     * Result of the last successful review request, passed to launchReviewFlow.
     */
    private ReviewInfo reviewInfo;
    /**
     * Never calls super.onBackPressed, so back alone does not finish the activity; leaving goes
     * through Yes in the exit dialog.
     */
    @Override
    public void onBackPressed() {
        // The review flow is requested when the stored counter is a non-zero multiple of 3 (3, 6,
        // 9, ...); otherwise the exit dialog is shown. The exit dialog follows the review flow
        // once it finishes, or at once when the request fails.
        if (PrefsManager.getInstance(context).getInt("counter")!=0 && PrefsManager.getInstance(context).getInt("counter")%3==0) {

            // The request is asynchronous; nothing is shown until its completion callback runs.
            Task<ReviewInfo> request = reviewManager.requestReviewFlow();
            request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                @Override
                public void onComplete(Task<ReviewInfo> request) {
                    if (request.isSuccessful()) {
                        // We can get the ReviewInfo object
                        reviewInfo = request.getResult();
                        // The flow needs the ReviewInfo just returned, so it is launched from
                        // inside this callback.
                        Task<Void> flow = reviewManager.launchReviewFlow(NavigationActivity.this, reviewInfo);
                        flow.addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void resultInfo) {
                                Log.e("ON","IN SUCESS");
                                showExitDialog();
                            }
                        });
                    } else {
                        // Fall back to the exit dialog
                        showExitDialog();

                    }
                }
            });






        } else {
            showExitDialog();
        }
    }

    /**
     * Destroys the native ad before the base class unregisters its banner.
     */
    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Order matters here. super.onCreate sets up the window and banner, and the binding then
     * replaces BaseActivity's content view. setupUi must run before setupNavigationItems and the
     * first fragment transaction, because they use the adapter and fragmentManager that setupUi
     * creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_navigation);

        setupUi();

        // Counts creations of this screen: a stored 0 becomes 1, and any other value n becomes n +
        // 1. With 2 stored, this launch saves 3, and onBackPressed then asks for a review.
        if (PrefsManager.getInstance(context).getInt("counter")!=0){
            int counter = PrefsManager.getInstance(context).getInt("counter");
            counter++;
            PrefsManager.getInstance(context).putInt("counter",counter);
        } else {
            PrefsManager.getInstance(context).putInt("counter",1);
        }

        setupNavigationItems();


        // Started here in IMMEDIATE mode and continued from onResume.
        updateManager = UpdateManager.Builder(this);
        updateManager.mode(AppUpdateType.IMMEDIATE);
        updateManager.start();
        updateManager.getAvailableVersionCode(new UpdateManager.onVersionCheckListener() {
            @Override
            public void onReceiveVersionCode(int code) {
            }
        });


        // Home is shown straight away without an ad, and the drawer starts closed.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.contain, new HomeFragment());
        transaction.commit();

        binding.drawerLayout.closeDrawer(GravityCompat.START);

        // The first header row returns to HomeFragment without an ad, like the Home entry.
        binding.navigationLayout.firstItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.navigationLayout.firstItemLayout.setBackgroundColor(Color.WHITE);
                binding.navigationLayout.firstItemText.setTextColor(getResources().getColor(R.color.colorPrimary));
                binding.navigationLayout.firstItemText.setTextColor(getResources().getColor(R.color.colorWhite));
                FragmentTransaction transaction1 = fragmentManager.beginTransaction();
                transaction1.replace(R.id.contain, new HomeFragment());
                transaction1.commit();

                binding.drawerLayout.closeDrawer(GravityCompat.START);
            }
        });

        // The second header row recolors itself and closes the drawer; it commits no fragment
        // transaction.
        binding.navigationLayout.secondItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.navigationLayout.secondItemLayout.setBackgroundColor(Color.WHITE);
                binding.navigationLayout.secondItemText.setTextColor(getResources().getColor(R.color.colorWhite));
                binding.navigationLayout.secondItemText.setTextColor(getResources().getColor(R.color.colorPrimary));
                currentFragment = new HomeFragment();

                binding.drawerLayout.closeDrawer(GravityCompat.START);
            }
        });

        binding.navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {

                return true;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();


        updateManager.continueUpdate();
    }

    /**
     * position indexes navigationItems. Only entries with an empty URL act, and the action is
     * chosen by matching the title against the strings used in setupNavigationItems. For example,
     * index 2 carries the popular_stories title and leads to BestStoriesFragment through
     * navigateToFragment.
     */
    @Override
    public void onItemSelected(int position) {
        final String nav_title = navigationItems.get(position).getNav_title();

        if (navigationItems.get(position).getNav_url().equalsIgnoreCase("")) {

            // Home and Categories swap immediately, while Story of the Day and Popular go through
            // navigateToFragment and so wait for an interstitial callback.
            if (nav_title.equalsIgnoreCase(getString(R.string.txt_nav_tilte_home))) {

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.contain, new HomeFragment());
                transaction.commit();

                binding.drawerLayout.closeDrawer(GravityCompat.START);
            } else if (nav_title.equalsIgnoreCase(getString(R.string.story_of_day))) {
                StoryOfDayFragment fragment = new StoryOfDayFragment();
                navigateToFragment(fragment);

            } else if (nav_title.equalsIgnoreCase(getString(R.string.popular_stories))) {
                BestStoriesFragment fragment = new BestStoriesFragment();
                navigateToFragment(fragment);

            } else if (nav_title.equalsIgnoreCase(getString(R.string.txt_nav_categories))) {

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.contain, new CategoriesFragment());
                transaction.commit();

                binding.drawerLayout.closeDrawer(GravityCompat.START);
            } else if (nav_title.equalsIgnoreCase("Privacy Policy")) {
                // Opens the privacy policy address from string resources in whichever app handles
                // VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy))));


            } else if (nav_title.equalsIgnoreCase(getString(R.string.give_rate))) {

                rateApp();


            } else if (nav_title.equalsIgnoreCase(getString(R.string.share_app))) {
                shareApp();

            } else if (nav_title.equalsIgnoreCase(getString(R.string.our_more_apps))) {
                openMoreApps();
            }
        }

    }

}
