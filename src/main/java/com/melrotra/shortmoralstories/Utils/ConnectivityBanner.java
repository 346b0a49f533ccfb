/*
 * Shows a coloured banner over an activity's content view to report network state. After register,
 * each connectivity change maps the active network to a status string. showSnackbar turns that
 * string into a red offline banner that stays, or a green online banner that sends a local refresh
 * broadcast and slides out two seconds later. checkConnection runs the same path on demand but can
 * only show the offline banner. register and unregister must be paired on the same activity.
 */
package com.melrotra.shortmoralstories.Utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melrotra.shortmoralstories.R;

public class ConnectivityBanner {

    public static int TYPE_WIFI = 1;
    public static int TYPE_MOBILE = 2;
    public static int TYPE_NONE = 0;
    private View snackbarView;
    private Context context;
    private Activity activity;
    private ViewGroup contentView;

    /**
     * The context must be an Activity, because the cast here and the view lookups in showSnackbar
     * need one; any other context throws ClassCastException.
     */
    public ConnectivityBanner(Context context) {
        this.context = context;
        this.activity = (Activity) context;
    }

    public BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The framework replays the last sticky connectivity broadcast on registration, so
            // skipping it means only changes after register show a banner; true lets a regained
            // connection show green.
            if (!isInitialStickyBroadcast()) {
                String status = getConnectionMessage(context);
                showSnackbar(status, true);
            }
        }
    };

    /**
     * Only Wi-Fi and mobile networks are recognised; no active network, or any other type such as
     * Ethernet, yields TYPE_NONE.
     */
    public static int getConnectionType(Context context) {
        @SuppressWarnings("static-access") ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (null != networkInfo) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return TYPE_WIFI;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return TYPE_MOBILE;
            }
        }
        return TYPE_NONE;
    }

    /**
     * Each of the three type codes maps to a fixed string, and showSnackbar compares against these
     * exact strings, so the two must change together.
     */
    public static String getConnectionMessage(Context context) {
        String status = null;
        int conn_mode = getConnectionType(context);

        if (conn_mode == TYPE_WIFI) {
            status = "Wifi enabled";
        } else if (conn_mode == TYPE_MOBILE) {
            status = "Mobile data enabled";
        } else if (conn_mode == TYPE_NONE) {
            status = "Not connected to Internet";
        }
        return status;
    }

    // broadcast a local intent asking listeners to refresh their data
    private void sendRefreshBroadcast() {

        // Receivers must register with LocalBroadcastManager for the action "internet"; the
        // "message" extra is always "refresh".
        Intent intent = new Intent("internet");
        intent.putExtra("message", "refresh");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @SuppressWarnings("deprecation")
    private void showSnackbar(String status, boolean isConnected) {
        String message;

        contentView = activity.findViewById(android.R.id.content);

        // With a non-null root, inflate attaches the layout to contentView and returns
        // contentView. The lookups below therefore search the whole content view. The banner is
        // attached once and reused by later calls.
        snackbarView = contentView.findViewById(R.id.snackbar_relativelayout) != null ? contentView
                : activity.getLayoutInflater().inflate(R.layout.custom_snackbar, contentView);
        // Matched case-insensitively against the literals from getConnectionMessage; any other
        // text counts as no connection.
        if (status.equalsIgnoreCase("Wifi enabled") || status.equalsIgnoreCase("Mobile data enabled")) {
            message = context.getResources().getString(R.string.message_internet_connected);//shows this when connected to wifi or mobile data
        } else {
            message = context.getResources().getString(R.string.message_no_internet_connection);//shows this when not connected to wifi or mobile data
        }

        Log.e("checkConnection: ", message);

        // Offline takes this branch whatever isConnected is, so checkConnection shows the red
        // banner too; it has no timed slide-out and stays until a later broadcast turns it green.
        if (message.equalsIgnoreCase(context.getResources().getString(R.string.message_no_internet_connection))) {

            // initiate views

            final RelativeLayout relativeLayout = snackbarView.findViewById(R.id.snackbar_relativelayout);
            final TextView textView = snackbarView.findViewById(R.id.snackbar_text);
            relativeLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorRed));
            textView.setText(message);
            relativeLayout.setVisibility(View.INVISIBLE);
            slideIn(relativeLayout);

        } else {
            // While online, only broadcast-driven calls (isConnected true) change the banner;
            // checkConnection passes false, so an explicit check while connected shows nothing.
            if (isConnected) {

                sendRefreshBroadcast();

                // initiate views
                final RelativeLayout relativeLayout = snackbarView.findViewById(R.id.snackbar_relativelayout);
                final TextView textView = snackbarView.findViewById(R.id.snackbar_text);

                relativeLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorGreen));
                textView.setText(message);

                relativeLayout.setVisibility(View.INVISIBLE);
                slideIn(relativeLayout);//for slide up animation

                // 2sec later after showing connected it slide down
                Handler handler = new Handler();
                // Handler() binds to the calling thread's looper; receiver callbacks arrive on the
                // main thread, so the slide-out runs there 2000 ms later.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        slideOut(relativeLayout);//for slide down animation
                    }
                }, 2000);
            }
        }
    }

    public void checkConnection(Context context) {
        String status = getConnectionMessage(context);
        showSnackbar(status, false);
    }

    public void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        try {
            activity.registerReceiver(receiver, filter);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the view down by its measured height over 300 ms, for example 48 pixels for a 48-pixel
     * banner; setFillAfter keeps it there, out of sight though still VISIBLE.
     */
    public void slideOut(View view) {
        // slide down by the view's own height
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, view.getHeight());
        animate.setDuration(300);
        animate.setFillAfter(true);
        animate.setInterpolator(new DecelerateInterpolator());
        view.startAnimation(animate);

    }

    /**
     * Starts the view its own height below its resting place and slides it up to offset 0 in 300
     * ms.
     */
    public void slideIn(View view) {
        view.setVisibility(View.VISIBLE);
        //move from x-coordinate = 0 to x-cordinate = 0 and y-cordinate depending on the height of element to y-cordinate = 0;
        TranslateAnimation animate = new TranslateAnimation(0, 0, view.getHeight(), 0);
        animate.setDuration(300);
        animate.setFillAfter(true);
        animate.setInterpolator(new DecelerateInterpolator());
        view.startAnimation(animate);
    }

    /**
     * Call only after register on the same activity; the framework throws IllegalArgumentException
     * for a receiver that is not registered.
     */
    public void unregister() {
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }
    }
}
