/*
 * Keeps one Facebook Audience Network interstitial for the app and shows it on request. init
 * stores the context and starts the SDK, whose init callback makes the first load. isAdLoaded and
 * showInterstitial start new loads when no ad is ready and none is loading, which the shared
 * adLoading flag tracks. showInterstitial reaches the caller's listener either when the shown ad
 * is dismissed or at once when none is ready.
 */
package com.melrotra.shortmoralstories.Utils;

import android.content.Context;
import android.util.Log;

import com.melrotra.shortmoralstories.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitialManager {
    /**
     * Set when a load starts and cleared only by onError, so after a success it stays true and
     * later checks do not replace the ready ad.
     */
    public static boolean adLoading;
    private static FacebookInterstitialManager instance;

    private InterstitialAd interstitialAd;
    private int loadAttempts = 0;
    Context context;
    InterstitialAdListener adListener;
    private FacebookInterstitialManager.FacebookClosedListener listener;

    private FacebookInterstitialManager() {
    }

    public static synchronized FacebookInterstitialManager getInstance() {
        if (instance == null) {
            instance = new FacebookInterstitialManager();
        }
        return instance;
    }

    /**
     * When the SDK is already initialised, no load starts here; the first load then comes from
     * isAdLoaded, since showInterstitial reloads only when an ad object exists.
     */
    public void init(Context context) {
        this.context = context;
        // Loading waits for the init callback, because loadInterstitial returns early until the
        // SDK reports it is initialised.
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds
                    .buildInitSettings(context)
                    .withInitListener(new FacebookInitListener()).initialize();
        }
    }

    private class FacebookInitListener implements AudienceNetworkAds.InitListener {
        @Override
        public void onInitialized(AudienceNetworkAds.InitResult result) {
            Log.e("150", "******************Init Successful and load" + result.getMessage());
            // Runs whatever the result; loadInterstitial checks initialisation itself.
            loadInterstitial();
        }
    }

    public interface FacebookClosedListener {
        void onClosed();
    }

    /**
     * A false result also starts a new load, which replaces the current ad object, unless one is
     * still loading.
     */
    public boolean isAdLoaded() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            return true;
        } else {
            if (!adLoading) {
                loadInterstitial();
            }
            return false;
        }
    }

    /**
     * Needs the context from init. Each call builds a new ad object with its own listener and
     * drops the previous one.
     */
    public void loadInterstitial() {
        if (!AudienceNetworkAds.isInitialized(context)) {
            return;
        }
        loadAttempts++;
        Log.e("150", "*** :- loadInterstitial()");
        interstitialAd = new InterstitialAd(context, context.getString(R.string.fb_interstitial_placementid));
        adListener = new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloads the dismissed ad object so the next show has one ready, and marks it
                // loading so isAdLoaded does not start a second load.
                if (interstitialAd != null) {
                    adLoading = true;
                    interstitialAd.loadAd();
                }
                // The listener saved by the latest showInterstitial runs after each dismissal.
                if (FacebookInterstitialManager.instance.listener != null) {
                    FacebookInterstitialManager.instance.listener.onClosed();
                }
            }

            @Override
            public void onError(Ad ad, AdError error) {
                adLoading = false;
                Log.e("150", "***FB Interstitial ad failed to load: " + error.getErrorMessage()+error.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        adLoading = true;
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
    }

    public void showInterstitial(FacebookInterstitialManager.FacebookClosedListener listener) {
        instance.listener = listener;
        // Example: with no ad ready and adLoading false, a new load starts and the listener runs
        // immediately, so the caller's next step is not held up.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            // You can also attempt to load the ad again so it will be ready for the next opportunity.
            if (interstitialAd != null && !adLoading) {
                loadInterstitial();
            }
            if (instance.listener != null) {
                instance.listener.onClosed();
            }
        }
    }
}
