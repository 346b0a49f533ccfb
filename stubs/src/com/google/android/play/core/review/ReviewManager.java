// Stand-in for Play in-app review. There is no Play Store here, so every request fails, unless a
// test sets store: then the flow is granted and finishes at once, as when the store shows nothing.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {
    /** When true, the store answers; only a test sets it. */
    public static boolean store;

    public Task<ReviewInfo> requestReviewFlow() {
        if (store) {
            return new Task<>(new ReviewInfo(), null);
        }
        return new Task<>(null, new IllegalStateException("The Play Store app is not installed."));
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
        if (store) {
            return new Task<>(null, null);
        }
        return new Task<>(null, new IllegalStateException("The Play Store app is not installed."));
    }
}
