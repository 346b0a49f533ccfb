// Stand-in for Google Mobile Ads: ad events, under the names the app calls them by.
// B() is the ad closing; the others are the opened, clicked, impression and left-app events.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void B() {
    }

    public void H() {
    }

    public void J() {
    }

    public void K() {
    }

    public void v() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
