/*
 * Turns incoming push messages into system notifications. onMessageReceived reads url, title and
 * body from the data payload, then shows either a notification that opens the URL or one that
 * opens StartActivity. The two builders share the same style and channel setup. New registration
 * tokens are only logged.
 */
package com.melrotra.shortmoralstories.Utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.melrotra.shortmoralstories.Activity.StartActivity;
import com.melrotra.shortmoralstories.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Its text form is the notification channel id used by both notification kinds.
     */
    private int channelId;

    private void showDefaultNotification(String title, String body) {

        // Create intent for activity to be launched on notification tap
        Intent i = new Intent(this, StartActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a running StartActivity from the back stack instead of
        // stacking a new one.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_ONE_SHOT lets the tap fire once; request code 1410 is also used by the URL
        // notification's PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1410, i, PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(body);
        mBuilder.setAutoCancel(true);
        mBuilder.setContentIntent(pendingIntent);
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from Android 8.0 on; creating a channel again with an existing id does
        // not reset the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel;

            notificationChannel = new NotificationChannel(String.valueOf(channelId), getResources().getString(R.string.app_name), importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            mBuilder.setChannelId(String.valueOf(channelId));
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        // Id 1410 means each new default notification replaces the previous one of this kind.
        mNotificationManager.notify(1410, mBuilder.build());
    }

    private void showUrlNotification(String title, String body, String url) {

        Log.e(" 125 ", body);
        // Create intent for activity to be launched on notification tap
        Intent i1;
        // ACTION_VIEW with the pushed URL lets the system pick an app for it, such as a browser
        // for an https link.
        i1 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        PendingIntent intent = PendingIntent.getActivity(this, 1410, i1, PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(body);
        mBuilder.setAutoCancel(true);
        mBuilder.setContentIntent(intent);
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel;

            notificationChannel = new NotificationChannel(String.valueOf(channelId), getResources().getString(R.string.app_name), importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            mBuilder.setChannelId(String.valueOf(channelId));
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        // Id 1, distinct from the default's 1410, so one URL and one default notification can show
        // together, while a new URL notification replaces the old one.
        mNotificationManager.notify(1, mBuilder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        try {
            Log.e("125: ", remoteMessage.getFrom());
            if (remoteMessage.getData() != null) {
                Map<String, String> params = remoteMessage.getData();
                if (params != null) {
                    String url = params.get("url");
                    String title = params.get("title");
                    String body = params.get("body");
                    // All three fields must be present and longer than five characters; otherwise a
                    // plain notification that opens the app is shown.
                    if (url != null && title != null && body != null
                            && url.length() > 5 && title.length() > 5 && body.length() > 5) {
                        showUrlNotification(title, body, url);
                    } else {
                        // Also reached when fields are missing, so title or body may be null here;
                        // for example, the title "Hello" is only five characters long, so the
                        // message lands here.
                        showDefaultNotification(title, body);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while reading or notifying is printed, and that message produces no
            // notification.
            e.printStackTrace();
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The token is only logged; nothing in this service sends it on.
        Log.e("TOKEN", token);
    }
}
