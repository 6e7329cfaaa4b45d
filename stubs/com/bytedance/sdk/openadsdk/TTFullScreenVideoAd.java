// Stand-in for the CSJ/GroMore ad SDK (com.bytedance.sdk.openadsdk, not served): plain placeholder ads; a request made before TTAdSdk has started gets no fill.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import standin.AdPlaceholder;

/** Shows the placeholder in a full-screen dialog; tapping it closes the ad. */
public class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;
    private Dialog dialog;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        AdPlaceholder ad = new AdPlaceholder(activity, -1, -1);
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(ad);
        dialog.setOnDismissListener(d -> { if (listener != null) listener.onAdClose(); });
        ad.setOnClickListener(v -> dialog.dismiss());
        ad.whenShown(() -> { if (listener != null) listener.onAdShow(); });
        dialog.show();
    }

    /** Destroying takes the ad down without reporting a close. */
    public MediationBaseManager getMediationManager() {
        return new MediationBaseManager(() -> {
            if (dialog == null) return;
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        });
    }
}
