/*
 * Retry button for the timeout dialog: it dismisses the dialog and reloads the failed category's
 * story list from page one.
 */
package com.melrotra.shortmoralstories.Activity;

import android.content.DialogInterface;

class TimeoutRetryListener implements DialogInterface.OnClickListener {

    final StoryListCallback callback;

    TimeoutRetryListener(StoryListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.activity.loadStories(callback.categoryId, true);
    }
}
