// Stand-in for Meta Audience Network: what every native ad has.
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {
    public enum MediaCacheFlag {
        ALL
    }

    /** Releases the ad; this stand-in holds nothing to release. */
    public void destroy() {
    }
}
