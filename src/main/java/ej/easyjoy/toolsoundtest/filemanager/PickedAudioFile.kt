/*
 * Copies audio chosen through a GET_CONTENT picker into app-private storage so it can be read as a
 * plain File.
 */
package ej.easyjoy.toolsoundtest.filemanager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/** 选音频文件：拷贝进 filesDir 并转成直接可读的 File。 */
object PickedAudioFile {
    private fun displayName(context: Context, uri: Uri): String {
        val name = runCatching {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { if (it.moveToFirst()) it.getString(0) else null }
        }.getOrNull()
        // Falls back to "audio" when the query fails or finds no row, and swaps slashes so the
        // name cannot add a path segment.
        return (name ?: "audio").replace('/', '_')
    }

    fun copy(context: Context, uri: Uri): File? = try {
        val dir = File(context.filesDir, "file_test").apply { mkdirs() }
        // The timestamp prefix keeps two picks with the same name apart.
        val out = File(dir, "${System.currentTimeMillis()}_${displayName(context, uri)}")
        context.contentResolver.openInputStream(uri)!!.use { input ->
            out.outputStream().use { input.copyTo(it) }
        }
        // A null stream or any I/O exception lands in the catch and returns null, as does an empty
        // copy.
        out.takeIf { it.length() > 0 }
    } catch (_: Exception) { null }

    fun pickIntent(): Intent =
        Intent(Intent.ACTION_GET_CONTENT).setType("audio/*").addCategory(Intent.CATEGORY_OPENABLE)
}
