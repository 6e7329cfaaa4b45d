/*
 * Makes a RecyclerView measure itself at the full height of its content.
 */
package ej.easyjoy.toolsoundtest.user.weight

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 按全部内容高度测量的RecyclerView
 */
class CustomAllRecyclerView(context: Context, attributeSet: AttributeSet):RecyclerView(context,attributeSet) {

    @SuppressLint("Range")
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // The size is shifted right by two because MeasureSpec keeps the mode in the top two bits.
        // AT_MOST with this bound lets the list grow to its content height.
        val expandSpec = View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2,View.MeasureSpec.AT_MOST)
        super.onMeasure(widthSpec, expandSpec)
    }
}
