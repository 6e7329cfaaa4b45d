/*
 * An image view that starts and stops an animation loaded from the loading_anim resource, with a
 * flag so repeated starts or stops do nothing.
 */
package ej.easyjoy.toolsoundtest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;

import ej.easyjoy.noisechecker.cn.R;

public class RotateAnimView extends AppCompatImageView {
    private Context context;
    private boolean isRunning = false;
    private Animation animation;

    public RotateAnimView(Context context) {
        super(context);
        this.context = context;
    }

    public RotateAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
    }

    /**
     * Loads a fresh animation on each start and keeps it so stopRotateAnim can cancel it; calls
     * while running are ignored.
     */
    public void startRotateAnim() {
        if (!isRunning) {
            animation = AnimationUtils.loadAnimation(context, R.anim.loading_anim);
            startAnimation(animation);
            isRunning = true;
        }
    }

    public void stopRotateAnim() {
        // Does nothing before the first start or when already stopped.
        if (animation != null && isRunning) {
            animation.cancel();
            isRunning = false;
        }
    }
}
