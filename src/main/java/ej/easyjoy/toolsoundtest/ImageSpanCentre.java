/*
 * An ImageSpan that adds a font-centre alignment: draw places the drawable according to its
 * alignment, and getSize reshapes the line metrics around the drawable's middle.
 */
package ej.easyjoy.toolsoundtest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class ImageSpanCentre extends ImageSpan {

    private static final int ALIGN_FONTCENTER = 2;

    public ImageSpanCentre(Context context, int resourceId) {
        super(context, resourceId);
    }

    public ImageSpanCentre(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    public ImageSpanCentre(Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
            int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // By default the drawable's bottom sits on the line's bottom; the baseline case then lifts
        // it by the font descent.
        int transY = bottom - b.getBounds().bottom;
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        if (mVerticalAlignment == ImageSpan.ALIGN_BASELINE) {
            transY -= fontMetricsInt.descent;
        } else if(mVerticalAlignment == ALIGN_FONTCENTER){
            // Centre the drawable on the middle of the text line
            transY = (((y+fontMetricsInt.descent)+(y+fontMetricsInt.ascent))/2) - b.getBounds().bottom/2  ;
        }

        // For the centre case with baseline y 100, ascent -30, descent 8 and bounds bottom 20, the
        // text middle is (108+70)/2 = 89 and transY is 79, so the drawable spans 79 to 99.
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
            Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int halfDrHeight = (rect.bottom - rect.top) / 2;
            int quarterFontHeight = fontHeight / 4;

            // Splits the drawable around a point a quarter font height above the baseline; a
            // 40-pixel drawable with font height 36 gives ascent -29 and descent 11, so the line
            // is exactly 40 tall.
            fm.ascent = -(halfDrHeight + quarterFontHeight);
            fm.top = fm.ascent;
            fm.bottom = halfDrHeight - quarterFontHeight;
            fm.descent = fm.bottom;
        }
        return rect.right;
    }
}
