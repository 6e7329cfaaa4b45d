// Stand-in helper for the ad SDK stand-ins (com.bytedance.sdk.openadsdk, com.qq.e): the plain placeholder
// ad they fill requests with, a solid block labelled "Ad", and the main-thread posting their callbacks use.
package standin;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdPlaceholder extends TextView {
    private Runnable onShown;

    /** A placeholder sized as asked in px; -1 is MATCH_PARENT, any other size of 0 or less WRAP_CONTENT. */
    public AdPlaceholder(Context context, int width, int height) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.GRAY);
        setLayoutParams(new ViewGroup.LayoutParams(width > 0 || width == -1 ? width : -2, height > 0 || height == -1 ? height : -2));
    }

    /** Runs the action (on the main thread) once the placeholder is on screen. */
    public void whenShown(Runnable action) {
        if (isAttachedToWindow()) main().post(action); else onShown = action;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Runnable action = onShown;
        onShown = null;
        if (action != null) main().post(action);
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    public static void later(Runnable action) {
        main().post(action);
    }

    public static void later(Runnable action, long delayMs) {
        main().postDelayed(action, delayMs);
    }
}
