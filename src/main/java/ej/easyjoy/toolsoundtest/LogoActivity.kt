/*
 * Runs a full-screen splash screen whose timing is driven by two runnables on a main-looper
 * handler. skipRunnable reveals the skip button after 2000 ms. goMainRunnable opens
 * SoundTestActivity and finishes this screen. The skip tap, ad close, ad error and a resume after
 * an ad tap can each post goMainRunnable. The isGoMain flag lets only the first of these start the
 * next screen. onDestroy removes both runnables so nothing fires after the activity is gone.
 */
package ej.easyjoy.toolsoundtest

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import ej.easyjoy.common.newAd.AdListener
import ej.easyjoy.common.newAd.AdManager
import ej.easyjoy.noisechecker.cn.R

/**
 * The launcher. The first start stores "first" = 1 and sets up the SDKs (later starts do that in
 * ToolApplication.onCreate); then the splash ad shows as on SplashActivity, and the main screen
 * opens once the ad closes, is skipped or fails.
 */
class LogoActivity : AppCompatActivity() {
    /**
     * Bound to the main looper, so both runnables touch views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set when the ad is tapped, so that returning to this screen leads straight on in onResume.
     */
    private var isClicked = false
    /**
     * Guards against opening the main screen twice when several triggers post goMainRunnable.
     */
    private var isGoMain = false

    private val goMainRunnable = Runnable {
        // Cancels the pending reveal so the skip button does not pop up while the activity is
        // leaving.
        handler.removeCallbacks(skipRunnable)
        if (!isGoMain) {
            isGoMain = true
            startActivity(Intent(this, SoundTestActivity::class.java))
            finish()
        }
    }

    private val skipRunnable = Runnable {
        custom_skip_button.visibility = View.VISIBLE
    }

    private fun hide(delayTime: Long) {
        // Posts without cancelling earlier posts, so duplicates can queue. isGoMain makes the
        // later ones do nothing.
        handler.postDelayed(goMainRunnable, delayTime)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window flags are set before super.onCreate and setContentView so the first layout pass
        // already uses them. On API 28 and above, content also draws into the display cutout.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logo)
        // Setup runs only while the stored value under "first" is not 1. The same step then writes
        // 1, so later launches skip it here.
        if (DataShare.getValue("first") != 1) {
            DataShare.putValue("first", 1)
            ToolApplication.getInstance().initBaseSdk()
        }
        custom_skip_button.setOnClickListener { hide(0) }
        // Hidden at first and shown by skipRunnable 2000 ms later, so skipping is only possible
        // after that delay.
        custom_skip_button.visibility = View.GONE
        handler.postDelayed(skipRunnable, 2000)
        // The splash ad renders into the logo_ad container, and its callbacks decide when to move
        // on.
        AdManager.getInstance().showGMSplashAd(this, logo_ad, "YOUR_SPLASH_AD_ID", object : AdListener() {
            override fun adClose() {
                hide(0)
            }

            override fun adClick() {
                isClicked = true
            }

            override fun adError(msg: String?) {
                // On an ad error the splash stays for 1000 ms more before the main screen opens.
                hide(1000)
            }
        })
    }

    /** Back is ignored while the splash shows. */
    override fun onBackPressed() {
    }

    override fun onResume() {
        super.onResume()
        // On the first resume isClicked is still false, so this only acts after coming back from
        // an ad tap.
        if (isClicked) hide(0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without these removals a delayed post could call startActivity and finish on a destroyed
        // activity.
        handler.removeCallbacks(goMainRunnable)
        handler.removeCallbacks(skipRunnable)
    }
}

/**
 * These extension properties look the view up by id on every access. The Fragment versions throw
 * if the fragment has no view yet.
 */
private val Activity.logo_ad: LinearLayout
    get() = findViewById(R.id.logo_ad)

private val Dialog.logo_ad: LinearLayout
    get() = findViewById(R.id.logo_ad)

private val Activity.custom_skip_button: ImageView
    get() = findViewById(R.id.custom_skip_button)

private val Dialog.custom_skip_button: ImageView
    get() = findViewById(R.id.custom_skip_button)

private val Fragment.logo_ad: LinearLayout
    get() = requireView().findViewById(R.id.logo_ad)

private val Fragment.custom_skip_button: ImageView
    get() = requireView().findViewById(R.id.custom_skip_button)
