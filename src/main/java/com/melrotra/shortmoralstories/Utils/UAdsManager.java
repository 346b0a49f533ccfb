/*
 * Shows Unity Ads full-screen placements through one shared instance and reports back when the
 * caller may continue. init registers this object as the SDK listener and starts the SDK.
 * showInterstitial tries the interstitial placement, then the rewarded one, and calls the
 * completion listener itself when neither is ready. Otherwise onUnityAdsFinish calls the listener
 * when the shown ad ends.
 */
package com.melrotra.shortmoralstories.Utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UAdsManager extends AppCompatActivity implements IUnityAdsListener {

    private static UAdsManager instance;
    private String interstitialPlacementId = "Interstitial_Android";
    private String rewardedPlacementId = "Rewarded_Android";
    Context context;
    private UnityAdCompletionListener completionListener;

    private UAdsManager() {
    }

    public static synchronized UAdsManager getInstance() {
        if (instance == null) {
            instance = new UAdsManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // The listener is added before initialize, and only while the SDK is not yet initialised,
        // so the SDK's callbacks reach this instance.
        if (!UnityAds.isInitialized()) {
            UnityAds.addListener(this);
            UnityAds.initialize(context, "YOUR_UNITY_GAME_ID", true);
        }
    }

    public void showInterstitial(UnityAdCompletionListener listener) {
        Log.e("151", "*********************  Unity showInterstitial()");
        instance.completionListener = listener;
        if (UnityAds.isReady(interstitialPlacementId)) {
            // context must be the Activity given to init, because the cast fails for an
            // application context.
            UnityAds.show((Activity) context, interstitialPlacementId);
            Log.e("151", "*********************  Unity showInterstitial() Interstitial Ready");
        } else if (UnityAds.isReady(rewardedPlacementId)) {
            Log.e("151", "*********************  Unity showInterstitial() Rewadedevideo Ready");
            UnityAds.show((Activity) context, rewardedPlacementId);
        } else {
            Log.e("151", "*********************  Unity showInterstitial() Both Fail");
            if (instance.completionListener != null) instance.completionListener.onComplete();
        }
    }

    public interface UnityAdCompletionListener {
        void onComplete();
    }


    @Override
    public void onUnityAdsReady(String placementId) {
        Log.e("151", "#### onUnityAdsReady=>" + placementId);
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        Log.e("151", "#### onUnityAdsStart=>" + placementId);
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        Log.e("151", "##### onUnityAdsFinish=>" + placementId + "---" + finishState);
        // Runs for every placement and whatever the finish state, skipped or errored included, so
        // the caller resumes once a shown ad ends.
        if (instance.completionListener != null) instance.completionListener.onComplete();
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

    }

}
