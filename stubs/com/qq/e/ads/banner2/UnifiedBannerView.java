// Stand-in for the GDT ad SDK (com.qq.e, not served): plain placeholder ads; a request made before GDTAdSdk has started gets no fill.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import standin.AdPlaceholder;

/** An empty view, sized by the layout params it is added with, that holds the placeholder once filled. */
public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        boolean fill = GDTAdSdk.isStarted();
        AdPlaceholder.later(() -> {
            if (destroyed) return;
            if (!fill) {
                listener.onNoAD(new AdError(AdError.NO_FILL, "no fill"));
                return;
            }
            AdPlaceholder ad = new AdPlaceholder(getContext(), -1, -1);
            ad.setOnClickListener(v -> listener.onADClicked());
            addView(ad);
            listener.onADReceive();
            ad.whenShown(() -> { if (!destroyed) listener.onADExposure(); });
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
