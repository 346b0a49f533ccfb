// Stand-in for Google Mobile Ads: a plain test native ad (text, a rating and a solid-colour icon).
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public static class Image {
        public Drawable getDrawable() {
            return new ColorDrawable(Color.BLUE);
        }
    }

    public String getHeadline() {
        return "Test ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return new Image();
    }

    public Double getStarRating() {
        return 4.0;
    }

    public String getAdvertiser() {
        return "Test advertiser";
    }

    /** Releases the ad. */
    public void destroy() {
    }
}
