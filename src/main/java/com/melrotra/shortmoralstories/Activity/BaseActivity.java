/*
 * Sets up a title-less full-screen window drawn behind a transparent status bar, with
 * activity_base as its first content view, and ties a ConnectivityBanner to the activity
 * lifecycle: it is registered in onCreate, asked to check the connection in onPostCreate and
 * unregistered in onDestroy. NavigationActivity calls super.onCreate before setting its own
 * content view, so it inherits this setup.
 */
package com.melrotra.shortmoralstories.Activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.melrotra.shortmoralstories.R;
import com.melrotra.shortmoralstories.Utils.ConnectivityBanner;

import java.util.Locale;

public class BaseActivity extends AppCompatActivity {
    private ConnectivityBanner adBannerHelper;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before any content is added, so this stays ahead of
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_base);
        context = this;
        // Get layout direction
        Locale locale = Locale.getDefault();
        TextUtils.getLayoutDirectionFromLocale(locale);

        // The banner is built and registered here and released in onDestroy; onPostCreate relies
        // on it already existing.
        adBannerHelper = new ConnectivityBanner(context);
        adBannerHelper.register();

    }

    /**
     * Runs after the subclass's onCreate, whose own content view would otherwise replace a banner
     * shown here before it.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        adBannerHelper.checkConnection(context);
    }

    @Override
    protected void onDestroy() {

        adBannerHelper.unregister();
        super.onDestroy();

    }

}
