// Stand-in for the GDT ad SDK (com.qq.e, not served): plain placeholder ads; a request made before GDTAdSdk has started gets no fill.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import standin.AdPlaceholder;

/** The splash placeholder fills the container and is dismissed after DISPLAY_MS on screen. */
public class SplashAD {
    public static final long DISPLAY_MS = 3000;
    private final Activity activity;
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.listener = listener;
    }

    public void fetchFullScreenAdOnly() {
        boolean fill = GDTAdSdk.isStarted();
        AdPlaceholder.later(() -> {
            if (fill) listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
            else listener.onNoAD(new AdError(AdError.NO_FILL, "no fill"));
        });
    }

    public void showFullScreenAd(ViewGroup container) {
        AdPlaceholder ad = new AdPlaceholder(activity, -1, -1);
        ad.setOnClickListener(v -> listener.onADClicked());
        container.addView(ad);
        listener.onADPresent();
        ad.whenShown(() -> {
            listener.onADExposure();
            AdPlaceholder.later(listener::onADDismissed, DISPLAY_MS);
        });
    }
}
