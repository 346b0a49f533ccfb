// Stand-in for Firebase Analytics: collects and sends nothing.
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Ignored here, unlike the real switch for collection.
     */
    public void setAnalyticsCollectionEnabled(boolean enabled) {
    }
}
