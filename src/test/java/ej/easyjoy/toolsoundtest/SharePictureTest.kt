/*
 * Writes a real JPEG under the app's external Pictures/result folder and shares it with
 * Utils.sharePicToApp. The check is that a chooser wraps an ACTION_SEND whose stream is a content
 * URI under the app's FileProvider authority with read access granted. A path to a missing file
 * throws FileNotFoundException.
 */
package ej.easyjoy.toolsoundtest

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileNotFoundException

/** The result picture is shared through the FileProvider. */
@RunWith(RobolectricTestRunner::class)
class SharePictureTest {

    @Test
    fun savedJpegIsSharedAsContentUri() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dir = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "result")
        dir.mkdirs()
        // The timestamp gives the picture a new name in the same folder the result screen saves
        // into.
        val file = File(dir, "${System.currentTimeMillis()}.jpeg")
        // A 40×30 bitmap compressed at quality 100 makes a small but non-empty JPEG.
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, it) }

        Utils.sharePicToApp(activity, file.absolutePath, ShareAppInfo())
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("ej.easyjoy.noisechecker.cn.fileProvider", uri.authority)
        // The URI's last segment ends with the file's name, so the provider points at this exact
        // picture.
        assertTrue(uri.lastPathSegment!!.endsWith(file.name))
        // The read grant lets the receiving app open the content URI.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test(expected = FileNotFoundException::class)
    fun sharingAMissingPictureFails() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The file is never created in cacheDir, so sharing it must throw.
        Utils.sharePicToApp(activity, File(activity.cacheDir, "gone.jpeg").absolutePath, ShareAppInfo())
    }
}
