// Stand-in for the GDT ad SDK (com.qq.e, not served): plain placeholder ads; a request made before GDTAdSdk has started gets no fill.
package com.qq.e.ads.nativ;

import android.content.Context;
import standin.AdPlaceholder;

public class NativeExpressADView extends AdPlaceholder {
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean destroyed;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context, size.width, size.height);
        this.listener = listener;
        setOnClickListener(v -> listener.onADClicked(this));
    }

    public void render() {
        AdPlaceholder.later(() -> {
            if (destroyed) return;
            listener.onRenderSuccess(this);
            whenShown(() -> { if (!destroyed) listener.onADExposure(this); });
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
