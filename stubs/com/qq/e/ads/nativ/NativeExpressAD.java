// Stand-in for the GDT ad SDK (com.qq.e, not served): plain placeholder ads; a request made before GDTAdSdk has started gets no fill.
package com.qq.e.ads.nativ;

import android.content.Context;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import java.util.ArrayList;
import java.util.List;
import standin.AdPlaceholder;

public class NativeExpressAD {
    public interface NativeExpressADListener {
        void onNoAD(AdError error);
        void onADLoaded(List<NativeExpressADView> ads);
        void onRenderFail(NativeExpressADView ad);
        void onRenderSuccess(NativeExpressADView ad);
        void onADExposure(NativeExpressADView ad);
        void onADClicked(NativeExpressADView ad);
        void onADClosed(NativeExpressADView ad);
        void onADLeftApplication(NativeExpressADView ad);
    }

    private final Context context;
    private final ADSize size;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.size = size;
        this.listener = listener;
    }

    /**
     * The option is dropped, so autoplay policy and muting have no effect here; the real SDK
     * applies them to the video ads it loads.
     */
    public void setVideoOption(VideoOption option) {}

    public void loadAD(int count) {
        boolean fill = GDTAdSdk.isStarted();
        AdPlaceholder.later(() -> {
            if (!fill) {
                listener.onNoAD(new AdError(AdError.NO_FILL, "no fill"));
                return;
            }
            List<NativeExpressADView> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) ads.add(new NativeExpressADView(context, size, listener));
            listener.onADLoaded(ads);
        });
    }
}
