/*
 * A ViewPager whose swipe paging can be switched off. While noScroll is true, both touch
 * interception and touch handling return false, so swipes pass through to other views. Calls to
 * setCurrentItem still change pages.
 */
package ej.easyjoy.toolsoundtest

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomViewPager : ViewPager {

    /**
     * Defaults to false, so paging behaves like a normal ViewPager until setNoScroll(true) is
     * called.
     */
    private var noScroll: Boolean = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context) : super(context)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (noScroll) {
            false
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (noScroll) {
            false
        } else {
            super.onTouchEvent(ev)
        }
    }

    override fun scrollTo(x: Int, y: Int) {
        super.scrollTo(x, y)
    }

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item)
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(item, smoothScroll)
    }

    fun setNoScroll(noScroll: Boolean) {
        this.noScroll = noScroll
    }

}
