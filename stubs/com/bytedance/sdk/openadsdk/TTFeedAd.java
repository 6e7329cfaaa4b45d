// Stand-in for the CSJ/GroMore ad SDK (com.bytedance.sdk.openadsdk, not served): plain placeholder ads; a request made before TTAdSdk has started gets no fill.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import standin.AdPlaceholder;

public class TTFeedAd {
    private final AdSlot slot;
    private AdPlaceholder view;
    private MediationExpressRenderListener listener;

    TTFeedAd(Context context, AdSlot slot) {
        this.slot = slot;
        view = new AdPlaceholder(context, slot.width, slot.height);
        view.setOnClickListener(v -> { if (listener != null) listener.onAdClick(); });
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.listener = listener;
    }

    public void render() {
        AdPlaceholder.later(() -> {
            AdPlaceholder rendered = view;
            if (rendered == null || listener == null) return;
            listener.onRenderSuccess(rendered, slot.width, slot.height, true);
            rendered.whenShown(() -> { if (view != null) listener.onAdShow(); });
        });
    }

    public View getAdView() {
        return view;
    }

    public void destroy() {
        view = null;
    }
}
