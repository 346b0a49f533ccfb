/*
 * Delivers messaging intents to MyFirebaseMessagingService and inspects what it posts: the
 * notification's title and text, and the intent its content PendingIntent would start. It also
 * checks the log written for a new token. deliver builds, creates and starts the service with one
 * intent, then reads the notification by id from the shadow NotificationManager. The ids the tests
 * pass show the service posting under 1 when it opens the URL and 1410 when it falls back to
 * StartActivity.
 */
package com.melrotra.shortmoralstories;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.melrotra.shortmoralstories.Activity.StartActivity;
import com.melrotra.shortmoralstories.Utils.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest extends AppTestBase {

    private static Notification deliver(Intent intent, int notificationId) {
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        return shadowOf(manager).getNotification(notificationId);
    }

    private static Intent message(String url, String title, String body) {
        // Shapes a topic message: "from" names the stories topic, and url, title and body are data
        // fields, any of which may be null.
        return new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "/topics/stories")
                .putExtra("url", url).putExtra("title", title).putExtra("body", body);
    }

    @Test
    public void messageWithLongUrlTitleAndBodyOpensTheUrl() {
        Notification shown = deliver(message("https://example.com/new-story", "A new story", "Read it today"), 1);

        assertEquals("A new story", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opens.getAction());
        assertEquals("https://example.com/new-story", opens.getDataString());
    }

    @Test
    public void messageWithAMissingOrShortFieldOpensTheStartScreen() {
        // A null url falls back to the start screen.
        Notification noUrl = deliver(message(null, "A new story", "Read it today"), 1410);
        assertEquals(StartActivity.class.getName(), shadowOf(noUrl.contentIntent).getSavedIntent().getComponent().getClassName());

        // A url is present but the title "Hello" is short, which also falls back, unlike "A new
        // story" above.
        Notification shown = deliver(message("https://example.com/new-story", "Hello", "Read it today"), 1410);

        assertEquals("Read it today", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(StartActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void newTokenIsLogged() {
        Robolectric.buildService(MyFirebaseMessagingService.class,
                new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-123")).create().startCommand(0, 1);

        // The token is the first entry under the TOKEN log tag.
        assertEquals("token-123", ShadowLog.getLogsForTag("TOKEN").get(0).msg);
    }
}
