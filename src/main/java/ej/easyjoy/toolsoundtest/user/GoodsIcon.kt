/*
 * Loads a goods icon URL into an ImageView with Glide, falling back to a bundled default icon when
 * there is no URL or loading fails.
 */
package ej.easyjoy.toolsoundtest.user

import android.graphics.drawable.PictureDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.toolsoundtest.user.utils.SvgSoftwareLayerSetter
import com.bumptech.glide.load.engine.DiskCacheStrategy

object GoodsIcon {
    fun load(view: ImageView, icon: String?) {
        // Clearing first cancels any pending request on a recycled view, so that request cannot
        // later overwrite the default image.
        if(icon.isNullOrEmpty()) {
            Glide.with(view).clear(view)
            view.setImageResource(R.drawable.goods_icon)
            return
        }
        val options = RequestOptions().centerInside().placeholder(R.drawable.goods_icon)
            .error(R.drawable.goods_icon).diskCacheStrategy(DiskCacheStrategy.DATA)
        // Paths ending in ".svg" (case-sensitive) are decoded as PictureDrawable with an
        // SvgSoftwareLayerSetter listener; all other paths use Glide's default decoding.
        if(icon.endsWith(".svg")) {
            Glide.with(view)
                .`as`(PictureDrawable::class.java)
                .listener(SvgSoftwareLayerSetter())
                .load(icon)
                .apply(options)
                .into(view)
        } else {
            Glide.with(view).load(icon).apply(options).into(view)
        }
    }

}
