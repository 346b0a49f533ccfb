/*
 * Runs once per process before any activity. It starts both interstitial managers with the
 * application context, initialises Firebase, enables automatic messaging token setup and analytics
 * collection, and subscribes this app instance to the topic named in resources.
 */
package com.melrotra.shortmoralstories.Utils;

import android.app.Application;

import com.melrotra.shortmoralstories.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

public class MyApplication extends Application {
    public static FirebaseAnalytics analytics;

    @Override
    public void onCreate() {
        super.onCreate();
        FacebookInterstitialManager.getInstance().init(this);
        AdMobManager.getInstance().init(this);
        FirebaseApp.initializeApp(this);
        analytics = FirebaseAnalytics.getInstance(getApplicationContext());
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.subscribe_name));
        analytics.setAnalyticsCollectionEnabled(true);
    }

}
