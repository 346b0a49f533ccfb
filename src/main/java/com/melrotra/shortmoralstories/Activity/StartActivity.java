/*
 * Start screen with one button that leads to the main navigation screen, showing an interstitial
 * ad first. It checks three ad managers in a fixed order and uses the first one that has an ad
 * ready. Each manager runs the same completion action, which opens the navigation screen and
 * finishes this activity so Back does not return here.
 */
package com.melrotra.shortmoralstories.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.melrotra.shortmoralstories.R;
import com.melrotra.shortmoralstories.Utils.AdMobManager;
import com.melrotra.shortmoralstories.Utils.FacebookInterstitialManager;
import com.melrotra.shortmoralstories.Utils.UAdsManager;
import com.melrotra.shortmoralstories.databinding.ActivityStartBinding;

public class StartActivity extends BaseActivity {

    /**
     * Field initialisers run after the activity object exists, so this is the activity itself; the
     * lambdas below use it as the Intent context.
     */
    private Context context = this;
    private ActivityStartBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_start);
        binding.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openNextScreen();
            }
        });


    }

    private void openNextScreen() {
        // An AdMob ad is used first and a Facebook ad second. If neither is loaded, the UAds
        // manager is called without checking, so its callback alone decides when navigation
        // happens.
        if (AdMobManager.getInstance().isAdLoaded()) {
            AdMobManager.getInstance().showInterstitial(() -> {
                Intent i = new Intent(context, NavigationActivity.class);
                startActivity(i);
                // Finishing removes the start screen from the back stack once the navigation
                // screen is opened.
                finish();
            });
        } else if (FacebookInterstitialManager.getInstance().isAdLoaded()) {
            FacebookInterstitialManager.getInstance().showInterstitial(() -> {
                Intent i = new Intent(context, NavigationActivity.class);
                startActivity(i);
                finish();
            });
        } else {
            UAdsManager.getInstance().showInterstitial(() -> {
                Intent i = new Intent(context, NavigationActivity.class);
                startActivity(i);
                finish();
            });
        }
    }
}
