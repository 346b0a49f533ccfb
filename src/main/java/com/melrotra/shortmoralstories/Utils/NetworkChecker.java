/*
 * Reports whether the system has an active network at all; a non-null network info counts as
 * online, whatever its connection state or type.
 */
package com.melrotra.shortmoralstories.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {
    public boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        @SuppressWarnings("deprecation") NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        return (netInfo != null);
    }
}
