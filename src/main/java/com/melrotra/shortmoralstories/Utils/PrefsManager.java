/*
 * Wraps the app's private "MyPrefs" preferences file in a process-wide singleton with typed
 * getters and setters.
 */
package com.melrotra.shortmoralstories.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {
    private static PrefsManager instance;
    private static SharedPreferences prefs;

    /**
     * Uses the application context so the preferences do not hold the caller's activity; later
     * calls ignore the context passed.
     */
    private PrefsManager(Context context) {
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        }
    }

    public static PrefsManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsManager(context);
        }
        return instance;
    }

    /**
     * Missing keys read as false here and as 0 in getInt; writes use apply, which updates memory
     * at once and saves to disk in the background.
     */
    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

}
