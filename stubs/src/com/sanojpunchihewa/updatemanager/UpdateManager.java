// Stand-in for the in-app update manager, which asks the Play Store for updates. There is no store
// here, so no update is ever found: h() builds it, u() sets the mode, x() starts the check,
// t() takes the listener and p() resumes an update in progress.
package com.sanojpunchihewa.updatemanager;

import androidx.appcompat.app.AppCompatActivity;

public class UpdateManager {
    public interface g_2 {
        void a(int status);
    }

    private int mode;
    private g_2 listener;

    public static UpdateManager h(AppCompatActivity activity) {
        return new UpdateManager();
    }

    public UpdateManager u(int mode) {
        this.mode = mode;
        return this;
    }

    public void x() {
    }

    public void t(g_2 listener) {
        this.listener = listener;
    }

    public void p() {
    }
}
