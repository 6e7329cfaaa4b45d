/*
 * A custom title bar that inflates its own layout and exposes setters for the title text and the
 * back icon. Clicking the back button finishes the hosting Activity. Only the two-argument
 * constructor, used for XML inflation, stores the context and creates the child views. The
 * one-argument constructor leaves them null.
 */
package ej.easyfone.advert;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ej.easyjoy.noisechecker.cn.R;

public class TitleBarView extends LinearLayout implements View.OnClickListener {
    private View backButton;
    private TextView backIcon;
    private View rightButton;
    private TextView titleView;
    private Context context;

    public TitleBarView(Context context) {
        super(context);
        new Handler();
    }

    public TitleBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        new Handler();
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the layout's children directly to this LinearLayout,
        // so the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this);
        backButton = findViewById(R.id.title_back_button);
        backIcon = findViewById(R.id.iv_back);
        rightButton = findViewById(R.id.title_right_button);
        titleView = findViewById(R.id.title_text_view);
        titleView.setTextColor(context.getResources().getColor(R.color.theme_color));

        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, but only the back button acts. The cast requires the
        // stored context to be an Activity.
        if (v == backButton) {
            ((Activity) context).finish();
        }
    }

    /**
     * The drawable becomes the background of the backIcon TextView.
     */
    public void setBackBtn(int drawableId){
        backIcon.setBackgroundResource(drawableId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

}
