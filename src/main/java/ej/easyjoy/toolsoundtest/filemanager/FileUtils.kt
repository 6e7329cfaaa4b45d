/*
 * Helpers for the file manager. They read a file's MIME type from its media metadata and turn byte
 * counts into KB, MB or GB text. They turn a path into a URI and that URI into an extension and
 * MIME pair, and they map FileProvider-style URI paths back to filesystem paths. getUri and
 * getType are used as a pair: getUri builds the URI and getType asks the content resolver about
 * it. getMimeType, getType and getUri return null instead of throwing when a lookup fails.
 */
package ej.easyjoy.toolsoundtest.filemanager

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import ej.easyjoy.toolsoundtest.vo.CustomType
import java.io.File
import java.io.FileInputStream

object FileUtils {

    /**
     * Any failure, such as a missing file or an unreadable format, leaves the result null. The
     * finally block releases the retriever on both paths and ignores any error from doing so.
     */
    fun getMimeType(filePath: String): String? {
        var mimeType: String? = null
        val mmr = MediaMetadataRetriever()
        try {
            // Extraction has to run inside use, because the retriever reads from the descriptor
            // and the stream closes when the block ends.
            FileInputStream(File(filePath).absolutePath).use { inputStream ->
                mmr.setDataSource(inputStream.fd)
                mimeType = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
            }
        } catch (ignored: Exception) {
        } finally {
            try {
                mmr.release()
            } catch (ignored: Exception) {
            }
        }
        return mimeType
    }

    fun getSizeText(size: Long): String {
        // Limits are binary. 500 bytes gives "0.49KB", and 1,572,864 bytes gives "1.50MB".
        // String.format uses the default locale, so the decimal mark may be a comma.
        if (size < 1024 * 1024) {
            return String.format("%.2f", size.toDouble() / 1024) + "KB"
        }
        if (size < 1024 * 1024 * 1024) {
            return String.format("%.2f", size.toDouble() / 1024 / 1024) + "MB"
        }
        // Anything from 1,073,741,824 bytes up is shown in GB; 3 GiB gives "3.00GB".
        return String.format("%.2f", size.toDouble() / 1024 / 1024 / 1024) + "GB"
    }

    fun getType(context: Context, uri: Uri?): CustomType? {
        if (uri == null) {
            return null
        }
        try {
            val mimeTypeMap = MimeTypeMap.getSingleton()
            // The resolver's type is turned into an extension and back into a MIME type, e.g.
            // "audio/mpeg" to "mp3" to "audio/mpeg". If either step gives nothing, the result is
            // null.
            val type = context.contentResolver.getType(uri)
            val extension = mimeTypeMap.getExtensionFromMimeType(type)
            val mimeType = mimeTypeMap.getMimeTypeFromExtension(extension)
            if (TextUtils.isEmpty(extension) || TextUtils.isEmpty(mimeType)) {
                return null
            }
            return CustomType(extension!!, mimeType!!)
        } catch (e: java.lang.Exception) {
            return null
        }
    }

    fun getUri(context: Context, path: String): Uri? {
        val file = File(path)
        // On API 24 and above a content URI is built through the provider registered under the
        // package name plus ".fileProvider". A path outside the provider's configured roots
        // throws, and that is returned as null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                FileProvider.getUriForFile(
                    context,
                    context.packageName + ".fileProvider",
                    file
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                null
            }
        } else {
            // Before API 24 a plain file URI is returned, with no provider involved.
            Uri.fromFile(file)
        }
    }

    // Maps FileProvider path roots back to a path under external storage
    fun uriToPath(context: Context, uri: Uri): String {
        var path = uri.path
        val externalPath = Environment.getExternalStorageDirectory().path + "/"
        if (path != null) {
            // For example, "/external_storage_root/Music/a.mp3" becomes the external storage path
            // followed by "Music/a.mp3". Paths with no known prefix are returned unchanged.
            path = if (path.startsWith("/external-path")) {
                path.replace("/external-path/", externalPath)
            } else if (path.startsWith("/external_storage_root/")) {
                path.replace("/external_storage_root/", externalPath)
            } else if (path.startsWith("/external_files_path/")) {
                path.replace("/external_files_path/", externalPath)
            } else {
                path
            }
            return path
        }
        // A URI with no path gives an empty string.
        return ""
    }

    /**
     * Uses the same prefix mapping but roots it at the app's own external files directory. The !!
     * throws if that directory is unavailable.
     */
    fun uriToTextPath(context: Context, uri: Uri): String {
        var path = uri.path
        val externalPath = context.getExternalFilesDir(null)!!.path + "/"
        if (path != null) {
            path = if (path.startsWith("/external-path")) {
                path.replace("/external-path/", externalPath)
            } else if (path.startsWith("/external_storage_root/")) {
                path.replace("/external_storage_root/", externalPath)
            } else if (path.startsWith("/external_files_path/")) {
                path.replace("/external_files_path/", externalPath)
            } else {
                path
            }
            return path
        }
        return ""
    }
}
