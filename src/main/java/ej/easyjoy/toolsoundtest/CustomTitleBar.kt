/*
 * A title-bar layout that inflates its binding once at construction and adds the root to itself at
 * full width. Callers then set the title text, icons, visibility, click listeners and background
 * through the views of that binding.
 */
package ej.easyjoy.toolsoundtest

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import ej.easyjoy.noisechecker.cn.databinding.MainTitlebarLayoutBinding

class CustomTitleBar : LinearLayout {

    /**
     * Assigned in init during construction, so every setter below can rely on it being ready.
     */
    lateinit var binding: MainTitlebarLayoutBinding
    private lateinit var mContext: Context

    /**
     * Only the attribute-set constructor exists, so this view is meant to be created from XML
     * layout inflation.
     */
    constructor(context: Context, attr: AttributeSet):super(context, attr) {
        mContext = context
        init()
    }

    private fun init() {
        binding = MainTitlebarLayoutBinding.inflate(LayoutInflater.from(mContext))
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        // Consumes clicks on the title bar so they do not reach views below it
        binding.titleBarRoot.setOnClickListener {

        }
    }

    fun setTitleText(title: String) {
        binding.titleView.text = title
    }

    fun setLeftButtonResource(resId: Int) {
        binding.leftIcon.setBackgroundResource(resId)
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE, and applies it only to
     * the icon.
     */
    fun setLeftButtonVisible(visible: Int) {
        binding.leftIcon.visibility = visible
    }

    /**
     * The listener goes on leftButton, while the resource and visibility setters act on leftIcon.
     */
    fun setLeftButtonOnclickListener(l: OnClickListener) {
        binding.leftButton.setOnClickListener(l)
    }

    fun setRightButtonResource(resId: Int) {
        binding.rightIcon.setBackgroundResource(resId)
    }

    fun setRightButtonVisible(visible: Int) {
        binding.rightIcon.visibility = visible
    }

    fun setRightButtonOnclickListener(l: OnClickListener) {
        // Registering a right listener also forces rightButton visible, whatever the icon's
        // visibility is.
        binding.rightButton.visibility = View.VISIBLE
        binding.rightButton.setOnClickListener(l)
    }

    fun setRootBackgroundResource(resId: Int) {
        binding.titleBarRoot.setBackgroundResource(resId)
    }
}
