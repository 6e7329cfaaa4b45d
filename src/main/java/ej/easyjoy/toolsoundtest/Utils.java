package ej.easyjoy.toolsoundtest;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Screen size and the share intents of the result screen. Files go out through the app's
 * FileProvider with a read grant.
 */
public class Utils {

    /** Width of the display in pixels. */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private static Uri fileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
    }

    /** Shares the recording; nothing happens without a path or a file. */
    public static void shareAudioToApp(Activity activity, String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("audio/*");
        intent.putExtra(Intent.EXTRA_STREAM, fileUri(activity, new File(path)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Shares the picture at path, to the app of appInfo when it names one, else through the
     * chooser.
     */
    public static void sharePicToApp(Activity activity, String path, ShareAppInfo appInfo) throws FileNotFoundException {
        File file = new File(path);
        if (!file.exists()) throw new FileNotFoundException(path);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, fileUri(activity, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (appInfo != null && !TextUtils.isEmpty(appInfo.getPkgName()) && !TextUtils.isEmpty(appInfo.getAppLauncherClassName())) {
            intent.setComponent(new ComponentName(appInfo.getPkgName(), appInfo.getAppLauncherClassName()));
            activity.startActivity(intent);
        } else {
            activity.startActivity(Intent.createChooser(intent, null));
        }
    }
}
