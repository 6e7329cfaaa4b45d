/*
 * Loads avatar images off the main thread and encodes them. downloadBitmap fetches with the given
 * OkHttpClient and decodes a downsampled bitmap, decodeBitmap reads a content URI, and
 * compressBytes produces JPEG bytes at quality 90. Both loaders run on Dispatchers.IO and turn any
 * exception into null.
 */
package account.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/** Avatar image download, decoding and compression; failures give null. */
internal object ImageTools {
    suspend fun downloadBitmap(client: OkHttpClient, url: String, sizePx: Int): Bitmap? = withContext(Dispatchers.IO) {
        runCatching {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val bytes = response.body?.bytes()?.takeIf { response.isSuccessful } ?: return@use null
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                // This bounds-only pass fills outWidth and outHeight without allocating pixels.
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
                // Power-of-two sampling keeps the decoded image near the wanted width.
                var sample = 1
                // Example: width 1000 with sizePx 200 gives 500 ≥ 200 → 2, then 250 ≥ 200 → 4,
                // then 125 < 200 stops. The decoded width is therefore 250, never below sizePx.
                while (bounds.outWidth / (sample * 2) >= sizePx) sample *= 2
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size, BitmapFactory.Options().apply { inSampleSize = sample })
            }
        }.getOrNull()
    }

    suspend fun decodeBitmap(context: Context, uri: Uri): Bitmap? = withContext(Dispatchers.IO) {
        runCatching { context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }.getOrNull()
    }

    fun compressBytes(bitmap: Bitmap): ByteArray =
        ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
}
