// Stand-in for Google Mobile Ads (not served by the registries here): no network, no fill unless a
// test sets fill, so every AdMob path ends in its failure or fallback callback.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** When true, ad loads succeed with a plain test ad; only a test sets it. */
    public static boolean fill;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }
}
