/*
 * Shows a full-screen popup with an image loaded from a file path, scaled to the screen width less
 * side padding and zoomed in from its centre. Tapping the image calls the PicClickListener, then
 * opens the same file in an external image viewer through a FileProvider content URI. The share
 * button hands off to the ShareCall set by sharePicTo. Each showDialog also requests a native ad
 * into the ad container, and the handle it returns is released on dismiss. showDialog uses
 * sharePic and adContainer, which are assigned in createDialogView.
 */
package ej.easyjoy.toolsoundtest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import ej.easyjoy.common.newAd.AdHandle;
import ej.easyjoy.common.newAd.AdListener;
import ej.easyjoy.common.newAd.AdManager;
import ej.easyjoy.noisechecker.cn.R;

import java.io.File;

public class SharePopup extends BasePopup {
    /**
     * Bound to the main looper, so the delayed dismissal posted from the cancel tap runs on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Context context;

    private ShareCall shareCall;
    private PicClickListener picClickListener;
    private ImageView sharePic;

    private LinearLayout adContainer;

    private AdHandle nativeAD;

    public void setPicClickListener(PicClickListener picClickListener) {
        this.picClickListener = picClickListener;
    }

    /**
     * Called on an image tap before the viewer intent is started.
     */
    public interface PicClickListener {
        void showPic();
    }

    public SharePopup(Context context) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = context;
        setOutSideDismiss();
        setBackBtnDismiss();
    }

    @Override
    protected View createDialogView(Context context, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.popup_share_menu, null);
        FrameLayout cancel = (FrameLayout) view.findViewById(R.id.cancel_view);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes 100 ms after the tap, not at once.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                }, 100);
            }
        });
        sharePic = (ImageView) view.findViewById(R.id.share_pic_imageview);

        LinearLayout adRoot = (LinearLayout) view.findViewById(R.id.ad_root);
        // Swallow clicks on the ad area so they don't reach the views behind it
        adRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        FrameLayout sharePicLayout = (FrameLayout) view.findViewById(R.id.share_pic_layout);
        ImageView shareBtn = (ImageView) view.findViewById(R.id.share_button);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share button does nothing until a callback is supplied through sharePicTo.
                if (shareCall != null)
                    shareCall.shareTo();
            }
        });
        adContainer = (LinearLayout) view.findViewById(R.id.ad_container);
        return view;
    }

    @Override
    protected void onDismissDialog() {
        // Stays null if showDialog was never called, so there is then no ad to release.
        if (nativeAD != null){
            nativeAD.release();
        }
    }

    /**
     * Only stores the callback; the share button's click listener is what invokes it.
     */
    public void sharePicTo(ShareCall shareCall) {
        this.shareCall = shareCall;
    }

    /**
     * If the file cannot be decoded, the bitmap is null and the popup is not shown, but the ad is
     * still requested.
     */
    public void showDialog(final String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            // Target width is the screen width minus twice padding_30.
            int w = Utils.getWidth(context) - (int) context.getResources().getDimension(ej.easyjoy.common.R.dimen.padding_30) * 2;
            sharePic.setImageBitmap(bitmap);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) sharePic.getLayoutParams();
            // Keeps the image's aspect ratio at the target width. Multiplying before dividing
            // keeps integer precision; for example, a 1000x2000 bitmap at w = 1020 gives 2000 *
            // 1020 / 1000 = 2040.
            layoutParams.height = bitmap.getHeight() * w / bitmap.getWidth();
            layoutParams.width = w;
            sharePic.setLayoutParams(layoutParams);
            showDialogAtBottom(R.style.share_popup_anim);
            // Scales from zero to full size around the image centre over 500 ms.
            Animation ani = new ScaleAnimation(0, 1f, 0, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            ani.setDuration(500);
            sharePic.startAnimation(ani);
            ani.start();
            sharePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    picClickListener.showPic();
                    Uri uri;
                    Intent intent = new Intent();
                    // The authority is the package name plus ".fileProvider", and it must match
                    // the provider's declared authority or the URI lookup fails.
                    uri = FileProvider.getUriForFile(
                            context,
                            context.getPackageName() + ".fileProvider",
                            new File(path)
                    );
                    // Lets the receiving viewer read the content URI without holding file
                    // permissions of its own.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "image/*");
                    context.startActivity(intent);
                }
            });
        }
        // The context is cast to Activity, so the popup must be built with an Activity. Each call
        // overwrites the stored handle, and that handle is the one onDismissDialog releases.
        nativeAD = AdManager.Companion.getInstance().showGMNativeAd((Activity) context, adContainer, "YOUR_NATIVE_AD_ID", new AdListener() {
            @Override
            public void adShow() {

            }

            @Override
            public void adClose() {

            }

            @Override
            public void adClick() {
            }

            @Override
            public void adError(String msg) {
            }
        });

    }

    /**
     * Implemented by the caller to do the actual sharing when the share button is tapped.
     */
    public interface ShareCall {
        void shareTo();
    }
}
