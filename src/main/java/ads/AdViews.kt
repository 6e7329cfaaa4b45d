package ads

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * AdViews：广告通用工具库。
 *
 * 用法示例（推荐）：
 *   import ads.AdViews
 *   val w = AdViews.resolveWidth(activity, container, width)
 */
object AdViews {
    @JvmStatic
    fun resolveWidth(context: Context, container: ViewGroup, width: Int): Int {
        // Resolution order is a positive width, then the container's width (0 before layout), then
        // the screen width.
        if (width > 0) return width
        if (container.width > 0) return container.width
        return getScreenWidth(context)
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    /**
     * Leaves the container visible and holding only this view, which is detached from any previous
     * parent.
     */
    @JvmStatic
    fun attachView(container: ViewGroup, ad: View, params: ViewGroup.LayoutParams? = null) {
        // 如果同一个 View 仍然有父级，先将其从旧的父级移除，避免出现 "<AdView> already has a parent" 异常
        (ad.parent as? ViewGroup)?.removeView(ad)
        // 确保添加到容器之前容器是干净的
        container.removeAllViews()
        // 确保容器在添加前是可见的，以避免视图未被附加
        container.visibility = View.VISIBLE
        // 添加到容器（有布局参数时使用布局参数）
        if (params == null) container.addView(ad) else container.addView(ad, params)
    }
}
