/*
 * Launch screen: it shows activity_splash full screen, initialises UAdsManager, and after 1500 ms
 * opens NavigationActivity and finishes itself.
 */
package com.melrotra.shortmoralstories.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.melrotra.shortmoralstories.R;
import com.melrotra.shortmoralstories.Utils.UAdsManager;
import com.melrotra.shortmoralstories.databinding.ActivitySplashBinding;

public class SplashActivity extends AppCompatActivity {
    private Context context;

    private void initContext() {
        context = this;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivitySplashBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initContext();
        // Initialised here, before NavigationActivity can reach UAdsManager.showInterstitial in
        // the fallback branch of navigateToFragment.
        UAdsManager.getInstance().init(this);
        // Posted to this thread's looper. Finishing right after startActivity keeps the splash off
        // the back stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run () {
                startActivity(new Intent(context, NavigationActivity.class));

                finish ();
            }
        }, 1500);
    }
}
