// Stand-in for the CSJ/GroMore ad SDK (com.bytedance.sdk.openadsdk, not served): plain placeholder ads; a request made before TTAdSdk has started gets no fill.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import standin.AdPlaceholder;

public class TTAdSdk {
    private static Context context;
    private static volatile boolean started;

    public interface Callback {
        void success();
        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config) {
        TTAdSdk.context = context;
    }

    public static void start(Callback callback) {
        AdPlaceholder.later(() -> {
            if (context == null) {
                callback.fail(4000, "not initialised");
            } else {
                started = true;
                callback.success();
            }
        });
    }

    public static TTAdManager getAdManager() {
        return TTAdNative::new;
    }

    /** Whether a request made now is filled: false until start has succeeded. */
    public static boolean isStarted() {
        return started;
    }
}
