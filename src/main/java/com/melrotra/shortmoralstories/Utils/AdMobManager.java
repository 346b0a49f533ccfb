package com.melrotra.shortmoralstories.Utils;

import android.content.Context;
import android.util.Log;

import com.melrotra.shortmoralstories.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Singleton holding one interstitial. Its listener runs when an ad closes, or right away when none
 * can be shown.
 */
public class AdMobManager {

    private static AdMobManager instance;

    private InterstitialAd interstitialAd;
    /**
     * Set by each new ad's load and cleared only when it fails, so a pending or loaded ad is kept.
     */
    private boolean adLoading;
    Context context;
    private AdMobManager.AdMobClosedListener listener;

    public static synchronized AdMobManager getInstance() {
        if (instance == null) {
            instance = new AdMobManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // The first load waits until SDK initialisation completes.
                loadInterstitial();
            }
        });
    }

    public interface AdMobClosedListener {
        void onClosed();
    }

    /**
     * When the check fails and no ad is still loading, a fresh load starts before false is
     * returned.
     */
    public boolean isAdLoaded() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            return true;
        } else {
            if (!adLoading) {
                loadInterstitial();
            }
            return false;
        }
    }


    public void loadInterstitial() {
        Log.e("150", "*** :- loadInterstitial()");
        // Every call creates a new ad object and discards any pending or loaded one, so
        // isAdLoaded calls it only when no ad is loading.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial));

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Starts the next load as soon as this ad closes, so a later show can find one
                // ready.
                interstitialAd.loadAd(new AdRequest.Builder().build());
                if (instance.listener != null) {
                    instance.listener.onClosed();
                }
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                adLoading = false;
                Log.e("150", "*** :- onAdFailedToLoad()" + errorCode.getMessage());
            }

            @Override
            public void onAdLeftApplication() {
            }
        });

        adLoading = true;
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Outside the show() branch, the listener runs right after a reload is requested, so callers
     * never wait on a missing ad.
     */
    public void showInterstitial(AdMobClosedListener listener) {
        // Stored on the singleton, so a later call replaces it.
        instance.listener = listener;
        if (isAdLoaded()) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                interstitialAd.loadAd(new AdRequest.Builder().build());
                if (instance.listener != null) {
                    instance.listener.onClosed();
                }
            }
        } else {
            interstitialAd.loadAd(new AdRequest.Builder().build());
            if (instance.listener != null) {
                instance.listener.onClosed();
            }
        }
    }
}
