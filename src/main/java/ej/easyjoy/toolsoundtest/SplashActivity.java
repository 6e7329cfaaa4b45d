/*
 * Full-screen splash screen that shows a splash ad and then closes itself. It closes when the ad
 * is closed, one second after an ad error, when the skip button is tapped, or on the next resume
 * after the ad was clicked. Each of these posts one shared runnable, and an isGoMain flag makes
 * sure finish runs only once. A separate runnable reveals the skip button two seconds after the ad
 * request. Back presses are ignored, and finishing resets BaseActivity.isHomeClick.
 */
package ej.easyjoy.toolsoundtest;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ej.easyjoy.common.newAd.AdListener;
import ej.easyjoy.common.newAd.AdManager;
import ej.easyjoy.noisechecker.cn.R;
import ej.easyjoy.toolsoundtest.newAd.NoiseAdManager;

public class SplashActivity extends AppCompatActivity {
    private NoiseAdManager noiseAdManager;
    private ImageView customSkipView;
    private LinearLayout adLayout;
    /**
     * Set when the ad is clicked, so that returning to this screen closes it in onResume.
     */
    private boolean isClicked = false;

    @Override
    public void finish() {
        super.finish();
        // Clears the static flag on BaseActivity whenever the splash closes.
        BaseActivity.isHomeClick = false;
    }

    /**
     * Left empty so the back key cannot leave the splash early.
     */
    @Override
    public void onBackPressed() {
    }


    private Handler handler = new Handler();
    private boolean isGoMain = false;
    /**
     * Cancels the pending skip reveal and any other queued copy of itself. isGoMain stops a second
     * trigger from calling finish again.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(skipRunnable);
            handler.removeCallbacks(this);
            if (!isGoMain) {
                isGoMain = true;
                finish();
            }

        }
    };

    private Runnable skipRunnable = new Runnable() {
        @Override
        public void run() {
            customSkipView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Every exit path goes through this delayed post of the same runnable.
     */
    private void hide(long delayTime) {
        handler.postDelayed(runnable, delayTime);
    }

    private void showLogoAd() {
        // The skip button appears 2000 ms after the ad request.
        handler.postDelayed(skipRunnable, 2000);
        AdManager.Companion.getInstance().showGMSplashAd(this, adLayout, "YOUR_SPLASH_AD_ID", new AdListener() {
            @Override
            public void adShow() {

            }

            @Override
            public void adClose() {
                hide(0);
            }

            @Override
            public void adClick() {
                isClicked = true;
            }

            @Override
            public void adError(String msg) {
                // On an ad error the splash stays up for one more second before finishing.
                hide(1000);
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window flags are set before super.onCreate and setContentView. From Android P on, the
        // layout also extends into the display cutout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            this.getWindow().setAttributes(lp);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);
        noiseAdManager = new NoiseAdManager();
        adLayout = findViewById(R.id.logo_ad);
        // Runs before customSkipView is looked up, which works because the skip reveal is posted
        // two seconds later on the same main-thread handler.
        showLogoAd();
        customSkipView = findViewById(R.id.custom_skip_button);
        customSkipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide(0);
            }
        });
        // Hidden until skipRunnable shows it.
        customSkipView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending finish so it does not run after the activity is destroyed.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user has come back after following the ad, so the splash closes right away.
        if (isClicked) hide(0);
    }
}
