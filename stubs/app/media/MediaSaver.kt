// Stand-in for the in-house media library's MediaSaver (app.media), which can't be had: copies a
// file or a bitmap into the shared media collection (MediaStore) under a relative path and reports
// the new item's uri, or null when the copy failed.
package app.media

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import java.io.File
import java.io.OutputStream

object MediaSaver {
    enum class MediaKind(val collection: Uri) {
        IMAGE(MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
        VIDEO(MediaStore.Video.Media.EXTERNAL_CONTENT_URI),
        AUDIO(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI),
    }

    fun saveFile(context: Context, file: File, kind: MediaKind, mimeType: String, relativePath: String, callback: ((Uri?) -> Unit)?) {
        callback?.invoke(insert(context, kind, file.name, mimeType, relativePath) { out -> file.inputStream().use { it.copyTo(out) } })
    }

    fun saveBitmap(context: Context, bitmap: Bitmap, displayName: String, relativePath: String, callback: ((Uri?) -> Unit)?) {
        callback?.invoke(insert(context, MediaKind.IMAGE, displayName, "image/png", relativePath) { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        })
    }

    private fun insert(context: Context, kind: MediaKind, name: String, mimeType: String, relativePath: String, write: (OutputStream) -> Unit): Uri? {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        if (Build.VERSION.SDK_INT >= 29) values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
        return try {
            val uri = context.contentResolver.insert(kind.collection, values) ?: return null
            context.contentResolver.openOutputStream(uri)?.use(write) ?: return null
            uri
        } catch (e: Exception) {
            null
        }
    }
}
