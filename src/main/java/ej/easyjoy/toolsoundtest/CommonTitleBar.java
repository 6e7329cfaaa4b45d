/*
 * A title bar that inflates the view_common_titlebar layout into itself and lets a screen set the
 * left and two right icon buttons, the title text and colour, and the background of an inner area.
 * Every setter looks its child up by id on the inflated view, so each call replaces the icon or
 * listener set before it.
 */
package ej.easyjoy.toolsoundtest;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ej.easyjoy.noisechecker.cn.R;

/**
 * 应用标题栏类，应用头部部分
 */
public class CommonTitleBar extends LinearLayout {
	private View view;
	private Context context;

	public CommonTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	private void init(Context context) {
		this.context = context;
		// With a non-null root, inflate attaches the layout to this bar and returns the bar, so
		// view and this hold the same children.
		view = LayoutInflater.from(context).inflate(R.layout.view_common_titlebar, this);
	}

	/**
	 * Both back setters put the exit icon on the left button; this one simply finishes the given
	 * activity on tap.
	 */
	public void setBackFinish(final Activity activity) {
		((ImageView) view.findViewById(R.id.title_left_btn)).setImageResource(ej.easyjoy.common.R.mipmap.exit);
		view.findViewById(R.id.title_left_btn).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
	}
	public void setBackFinishWithFun(final BaseActivity activity) {
		((ImageView) view.findViewById(R.id.title_left_btn)).setImageResource(ej.easyjoy.common.R.mipmap.exit);
		view.findViewById(R.id.title_left_btn).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finishWithFun();
			}
		});
	}

	/**
	 * Colours the inner background_area child rather than the bar itself, so the colour shows only
	 * where that child is laid out.
	 */
	@Override
	public void setBackgroundColor(int color) {
		view.findViewById(R.id.background_area).setBackgroundColor(color);
	}

	public void setLeft(OnClickListener listener, int iconId) {
		((ImageView) view.findViewById(R.id.title_left_btn)).setImageResource(iconId);
		view.findViewById(R.id.title_left_btn).setOnClickListener(listener);
	}

	public void setRight(OnClickListener listener, int iconId) {
		((ImageView) view.findViewById(R.id.title_right_btn)).setImageResource(iconId);
		view.findViewById(R.id.title_right_btn).setOnClickListener(listener);
	}

	/**
	 * Sets the second right button to VISIBLE before filling it, so a button hidden through
	 * setRight2Visible comes back.
	 */
	public void setRight2(OnClickListener listener, int iconId) {
		view.findViewById(R.id.title_right_btn2).setVisibility(VISIBLE);
		((ImageView) view.findViewById(R.id.title_right_btn2)).setImageResource(iconId);
		view.findViewById(R.id.title_right_btn2).setOnClickListener(listener);
	}

	public void setRight2Visible(int visibility) {
		view.findViewById(R.id.title_right_btn2).setVisibility(visibility);
	}

	public void setTitleColor(int color) {
		((TextView) view.findViewById(R.id.title_text)).setTextColor(color);
	}

	public void setTitleText(String str) {
		((TextView) view.findViewById(R.id.title_text)).setText(str);
	}
}
