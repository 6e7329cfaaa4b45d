// Stand-in for the GDT ad SDK (com.qq.e, not served): plain placeholder ads; a request made before GDTAdSdk has started gets no fill.
package com.qq.e.comm.managers;

import android.content.Context;
import standin.AdPlaceholder;

public class GDTAdSdk {
    private static Context context;
    private static volatile boolean started;

    public interface OnStartListener {
        void onStartSuccess();
        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String appId) {
        GDTAdSdk.context = context;
    }

    public static void start(OnStartListener listener) {
        AdPlaceholder.later(() -> {
            if (context == null) {
                listener.onStartFailed(new IllegalStateException("not initialised"));
            } else {
                started = true;
                listener.onStartSuccess();
            }
        });
    }

    /** Whether a request made now is filled: false until start has succeeded. */
    public static boolean isStarted() {
        return started;
    }
}
