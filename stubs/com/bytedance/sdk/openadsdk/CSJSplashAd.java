// Stand-in for the CSJ/GroMore ad SDK (com.bytedance.sdk.openadsdk, not served): plain placeholder ads; a request made before TTAdSdk has started gets no fill.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import standin.AdPlaceholder;

/** The splash placeholder is closed (close type 2, count-down over) after DISPLAY_MS on screen. */
public class CSJSplashAd {
    public static final long DISPLAY_MS = 3000;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);
        void onSplashAdClick(CSJSplashAd ad);
        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private AdPlaceholder view;
    private SplashAdListener listener;

    CSJSplashAd(Context context, AdSlot slot) {
        view = new AdPlaceholder(context, slot.width, slot.height);
        view.setOnClickListener(v -> { if (listener != null) listener.onSplashAdClick(this); });
        view.whenShown(() -> {
            if (view == null || listener == null) return;
            listener.onSplashAdShow(this);
            AdPlaceholder.later(() -> { if (view != null) listener.onSplashAdClose(this, 2); }, DISPLAY_MS);
        });
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return view;
    }

    public MediationBaseManager getMediationManager() {
        return new MediationBaseManager(() -> view = null);
    }
}
