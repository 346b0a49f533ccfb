// Stand-in for the in-app update manager, which asks the Play Store for updates. There is no store
// here, so no update is ever found and nothing is reported: h() builds it, u() sets the mode,
// x() starts the check, t() takes the listener and p() resumes an update in progress.
package com.sanojpunchihewa.updatemanager;

import androidx.appcompat.app.AppCompatActivity;

public class UpdateManager {
    public interface g_2 {
        void a(int status);
    }

    public static UpdateManager h(AppCompatActivity activity) {
        return new UpdateManager();
    }

    public void u(int mode) {
    }

    public void x() {
    }

    public void t(g_2 listener) {
    }

    public void p() {
    }
}
