// Stand-in for the in-app update manager, which asks the Play Store for updates. There is no store
// here, so no update is ever found and nothing is reported.
package com.sanojpunchihewa.updatemanager;

import androidx.appcompat.app.AppCompatActivity;

public class UpdateManager {
    public interface onVersionCheckListener {
        void onReceiveVersionCode(int code);
    }

    public static UpdateManager Builder(AppCompatActivity activity) {
        return new UpdateManager();
    }

    public void mode(int mode) {
    }

    public void start() {
    }

    public void getAvailableVersionCode(onVersionCheckListener listener) {
    }

    /** Resumes an update in progress. */
    public void continueUpdate() {
    }
}
