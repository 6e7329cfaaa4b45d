// Stand-in for the GDT ad SDK (com.qq.e, not served): plain placeholder ads; a request made before GDTAdSdk has started gets no fill.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import standin.AdPlaceholder;

/** Shows the placeholder in a full-screen dialog; tapping it closes the ad. */
public class UnifiedInterstitialAD {
    private final Activity activity;
    private final UnifiedInterstitialADListener listener;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAD() {
        boolean fill = GDTAdSdk.isStarted();
        AdPlaceholder.later(() -> {
            if (fill) listener.onADReceive();
            else listener.onNoAD(new AdError(AdError.NO_FILL, "no fill"));
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show() {
        showFullScreenAD(activity);
    }

    public void showFullScreenAD(Activity activity) {
        AdPlaceholder ad = new AdPlaceholder(activity, -1, -1);
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(ad);
        dialog.setOnDismissListener(d -> listener.onADClosed());
        ad.setOnClickListener(v -> dialog.dismiss());
        ad.whenShown(() -> {
            listener.onADOpened();
            listener.onADExposure();
        });
        dialog.show();
    }

    /** Takes the ad down without reporting a close. */
    public void close() {
        if (dialog == null) return;
        dialog.setOnDismissListener(null);
        dialog.dismiss();
    }

    public void destroy() {
        close();
    }
}
