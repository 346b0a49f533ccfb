// Stand-in for Play in-app review. There is no Play Store here, so every request fails.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {
    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(null, new IllegalStateException("The Play Store app is not installed."));
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
        return new Task<>(null, new IllegalStateException("The Play Store app is not installed."));
    }
}
