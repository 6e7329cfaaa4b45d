// Stand-in for the CSJ/GroMore ad SDK (com.bytedance.sdk.openadsdk, not served): plain placeholder ads; a request made before TTAdSdk has started gets no fill.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import standin.AdPlaceholder;

public class TTAdNative {
    private static final int NO_FILL = 20001;

    public interface NativeExpressAdListener {
        void onError(int code, String msg);
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
        void onFullScreenVideoCached();
        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);
        void onSplashLoadFail(CSJAdError error);
        void onSplashRenderSuccess(CSJSplashAd ad);
        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        boolean fill = TTAdSdk.isStarted();
        AdPlaceholder.later(() -> {
            if (!fill) { listener.onError(NO_FILL, "no fill"); return; }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.count; i++) ads.add(new TTNativeExpressAd(context, slot));
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        boolean fill = TTAdSdk.isStarted();
        AdPlaceholder.later(() -> {
            if (!fill) { listener.onError(NO_FILL, "no fill"); return; }
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.count; i++) ads.add(new TTFeedAd(context, slot));
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        boolean fill = TTAdSdk.isStarted();
        AdPlaceholder.later(() -> {
            if (!fill) { listener.onError(NO_FILL, "no fill"); return; }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    /**
     * The timeout argument is ignored in this stub, whereas the real SDK reports a failed load
     * when the splash ad is not ready within that time.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        boolean fill = TTAdSdk.isStarted();
        AdPlaceholder.later(() -> {
            if (!fill) { listener.onSplashLoadFail(new CSJAdError(NO_FILL, "no fill")); return; }
            CSJSplashAd ad = new CSJSplashAd(context, slot);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }
}
