/*
 * Dialog showing an image that rotates while the dialog is visible. Rotation starts on every
 * resume and stops on dismiss.
 */
package ej.easyjoy.toolsoundtest;

import android.view.LayoutInflater;
import android.view.View;

import ej.easyjoy.noisechecker.cn.R;

public class SupportUsPopup extends BaseDialogBox {

    private RotateAnimView rotateAnimView;

    @Override
    protected View createDialogView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.popup_support_us, null, false);
        rotateAnimView = (RotateAnimView) view.findViewById(R.id.support_us_rotate_anim);
        rotateAnimView.setImageResource(R.drawable.rotate_anim_img);
        return view;
    }

    @Override
    protected void onDismissDialog() {
        // The view may not exist yet if the dialog was dismissed before createDialogView ran.
        if (rotateAnimView != null) {
            rotateAnimView.stopRotateAnim();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the rotation each time the dialog comes back to the foreground.
        if (rotateAnimView != null) {
            rotateAnimView.startRotateAnim();
        }
    }
}
