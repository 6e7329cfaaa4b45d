// Stand-in for the waveform view of the voiceline library, which no registry serves: it keeps the
// last volumes it is given and draws them as a bar line, newest at the right.
package com.carlos.voiceline.mylibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class VoiceLineView extends View {
    private static final int SAMPLES = 64;
    private final float[] volumes = new float[SAMPLES];
    private int count;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x2e, 0x7d, 0x32));
        paint.setStrokeWidth(3f);
    }

    /** Adds one volume, in dB (0..140 shows the full height). */
    public void setVolume(int volume) {
        System.arraycopy(volumes, 1, volumes, 0, SAMPLES - 1);
        volumes[SAMPLES - 1] = Math.max(0, Math.min(140, volume));
        count = Math.min(SAMPLES, count + 1);
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = getWidth() / (float) SAMPLES;
        float mid = getHeight() / 2f;
        for (int i = 0; i < SAMPLES; i++) {
            float half = volumes[i] / 140f * mid;
            float x = i * step + step / 2;
            canvas.drawLine(x, mid - half, x, mid + half, paint);
        }
    }
}
