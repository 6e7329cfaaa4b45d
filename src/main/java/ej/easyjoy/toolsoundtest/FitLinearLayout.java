/*
 * A LinearLayout built from XML that turns on fitsSystemWindows, so the system insets it by the
 * status bar.
 */
package ej.easyjoy.toolsoundtest;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 布局类，适配状态栏
 */
public class FitLinearLayout extends LinearLayout {

    public FitLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFitsSystemWindows(true);
    }
}
