// Stand-in for Meta Audience Network: requests a number of native ads at once. It fills only when
// AudienceNetworkAds.fill is set, with as many ads as were asked for.
package com.facebook.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsManager {
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }

    private final Context context;
    private final String placementId;
    private final int count;
    private final List<NativeAd> ads = new ArrayList<>();
    private int next;
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int count) {
        this.context = context;
        this.placementId = placementId;
        this.count = count;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        ads.clear();
        next = 0;
        if (!AudienceNetworkAds.fill || count == 0) {
            listener.onAdError(AdError.NO_FILL);
            return;
        }
        for (int i = 0; i < count; i++) {
            ads.add(new NativeAd(context, placementId));
        }
        listener.onAdsLoaded();
    }

    public boolean isLoaded() {
        return !ads.isEmpty();
    }

    public int getUniqueNativeAdCount() {
        return ads.size();
    }

    /** Hands out the loaded ads in turn, starting again after the last. */
    public NativeAd nextNativeAd() {
        if (ads.isEmpty()) {
            return null;
        }
        return ads.get(next++ % ads.size());
    }
}
