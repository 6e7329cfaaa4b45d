/*
 * Shows a bitmap centre-cropped in an ImageView and cuts the same centred square out of it, scaled
 * to a requested size.
 */
package account.ui

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

/** Shows [bitmap] filling a square frame; [croppedBitmap] gives that centred square. */
internal class CropView(context: Context, private val bitmap: Bitmap) : ImageView(context) {
    init {
        scaleType = ScaleType.CENTER_CROP
        setImageBitmap(bitmap)
    }

    fun croppedBitmap(size: Int): Bitmap {
        val side = minOf(bitmap.width, bitmap.height)
        // Example: a 400x300 bitmap gives side 300, x offset 50 and y offset 0.
        val square = Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side)
        return Bitmap.createScaledBitmap(square, size, size, true)
    }
}
