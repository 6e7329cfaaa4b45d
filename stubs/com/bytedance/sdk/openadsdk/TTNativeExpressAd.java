// Stand-in for the CSJ/GroMore ad SDK (com.bytedance.sdk.openadsdk, not served): plain placeholder ads; a request made before TTAdSdk has started gets no fill.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import standin.AdPlaceholder;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    private AdPlaceholder view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        view = new AdPlaceholder(context, slot.width, slot.height);
        view.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(v, 1); });
        AdPlaceholder shown = view;
        view.whenShown(() -> { if (listener != null && view != null) listener.onAdShow(shown, 1); });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The callback is dropped here, so it is never called; the real SDK calls it with the user's
     * choice from the ad's dislike menu.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {}

    public View getExpressAdView() {
        return view;
    }

    public void destroy() {
        view = null;
    }
}
