package ej.easyjoy.toolsoundtest;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup window whose content a subclass builds once in createDialogView. It can close on a touch
 * outside and on Back, and tells a ShowCallback when it is shown and dismissed.
 */
public abstract class BasePopup {
    public interface ShowCallback {
        void onShow();

        void onDismiss();
    }

    private final Context context;
    private final PopupWindow popupWindow;
    private final View contentView;
    private ShowCallback showCallback;

    public BasePopup(Context context, int width, int height) {
        this.context = context;
        contentView = createDialogView(context, LayoutInflater.from(context));
        popupWindow = new PopupWindow(contentView, width, height, false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onDismissDialog();
                if (showCallback != null) showCallback.onDismiss();
            }
        });
    }

    protected abstract View createDialogView(Context context, LayoutInflater inflater);

    /** Called each time the popup has been dismissed. */
    protected void onDismissDialog() {
    }

    /** A touch outside the popup closes it. */
    public void setOutSideDismiss() {
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismissDialog();
                    return true;
                }
                return false;
            }
        });
    }

    /** Back closes the popup; it takes focus so it receives the key. */
    public void setBackBtnDismiss() {
        popupWindow.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    dismissDialog();
                    return true;
                }
                return false;
            }
        });
    }

    public void setShowCallback(ShowCallback showCallback) {
        this.showCallback = showCallback;
    }


    public void dismissDialog() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /** Shows the popup at the bottom of the activity's window with the given animation style. */
    public void showDialogAtBottom(int animationStyle) {
        if (popupWindow.isShowing()) return;
        popupWindow.setAnimationStyle(animationStyle);
        View anchor = ((android.app.Activity) context).getWindow().getDecorView();
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        if (showCallback != null) showCallback.onShow();
    }
}
