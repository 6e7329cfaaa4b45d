package ej.easyjoy.toolsoundtest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import ej.easyjoy.noisechecker.cn.R

/**
 * Base of the module screens (about us, result, history): a title bar, the screen's own content
 * and a banner place. The title bar's right button pops a menu of the screen's items above the
 * common menu part.
 */
open class BaseModuleActivity : BaseActivity() {
    private var hideMainBanner = false
    private val menuItems = ArrayList<View>()
    private var menu: PopupWindow? = null

    private val titleBar: CustomTitleBar get() = findViewById(R.id.custom_titleBar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_module)
        findViewById<View>(R.id.main_banner_group).visibility = if (hideMainBanner) View.GONE else View.VISIBLE
        titleBar.setRightButtonVisible(View.GONE)
        titleBar.setRightButtonOnclickListener { showMenu(it) }
    }

    fun setModuleContentView(view: View) {
        findViewById<LinearLayout>(R.id.content_view)
            .addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun setModuleTitle(title: String) {
        titleBar.setTitleText(title)
    }

    fun setStatusBarLeftButtonIcon(resId: Int) {
        titleBar.setLeftButtonResource(resId)
    }

    /** Called before super.onCreate: hides the banner place under the content. */
    fun setHideMainBanner(hide: Boolean) {
        hideMainBanner = hide
    }

    /** Adds a screen item to the title-bar menu and shows the menu button. */
    fun addCalMenuItem(view: View) {
        menuItems.add(view)
        titleBar.setRightButtonVisible(View.VISIBLE)
    }

    fun dismissMenu() {
        menu?.dismiss()
    }

    private fun showMenu(anchor: View) {
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        menuItems.forEach { item ->
            (item.parent as? ViewGroup)?.removeView(item)
            content.addView(item)
        }
        content.addView(LayoutInflater.from(this).inflate(R.layout.cal_popup_menu_layout, content, false))
        menu = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            isOutsideTouchable = true
            showAsDropDown(anchor)
        }
    }
}
