// Stand-in for Google Mobile Ads: an interstitial. A load fills only when MobileAds.fill is set;
// showing one closes it at once (B()), as a person dismissing it would.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void f(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = MobileAds.fill;
        if (!loaded) {
            listener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
        }
    }

    public boolean b() {
        return loaded;
    }

    public void i() {
        loaded = false;
        listener.H();
        listener.B();
    }
}
