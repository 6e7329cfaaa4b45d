/*
 * Supplies the waiting animation image. create builds a standalone ImageView whose minimum size
 * matches the drawable's raw dimensions. load plays the drawable as a GIF through Glide into any
 * ImageView.
 */
package ej.easyjoy.toolsoundtest.user

import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ej.easyjoy.noisechecker.cn.R
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * 加载一个等待进度条控件
 */
object WaitIndicator {
    /**
     * 创建一个等待进度控件
     */
    fun create(context: Context): View {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER
        val options = BitmapFactory.Options()
        // Only the bounds are decoded, with no pixels. With inScaled false, the bounds are the raw
        // file dimensions rather than values scaled for screen density.
        options.inJustDecodeBounds = true
        options.inScaled = false
        BitmapFactory.decodeResource(context.resources, R.drawable.wait_image, options)
        val bitmapWidth: Int = options.outWidth
        val bitmapHeight: Int = options.outHeight
        // BitmapFactory sets outWidth and outHeight to -1 when decoding fails, so taking the max
        // with 0 keeps the minimum size non-negative.
        imageView.minimumWidth = Math.max(bitmapWidth, 0)
        imageView.minimumHeight = Math.max(bitmapHeight, 0)
        load(imageView, true)
        return imageView
    }

    /**
     * 加载进度条图像
     */
    fun load(imageView: ImageView, autoSize: Boolean = false) {
        // DATA caches the original source bytes on disk rather than the transformed output.
        var requestOptions: RequestOptions = RequestOptions().centerInside().diskCacheStrategy(DiskCacheStrategy.DATA)
        if (autoSize) {
            // SIZE_ORIGINAL keeps the image at its own size instead of fitting it to the view.
            // create passes true here, while the wait dialog uses the default fit.
            requestOptions = requestOptions.override(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL)
        }
        Glide.with(imageView).asGif().load(R.drawable.wait_image).apply(requestOptions).into(imageView)
    }
}
