package ej.easyjoy.toolsoundtest

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.noisechecker.cn.databinding.ActivityBaseModuleBinding
import ej.easyjoy.noisechecker.cn.databinding.CalPopupMenuLayoutBinding

/**
 * A screen of the app's modules: a title bar with a back button and a menu button, the module's
 * content below it, and a banner group at the bottom. Subclasses call setHideMainBanner before
 * super.onCreate and setModuleContentView after it.
 */
open class BaseModuleActivity : BaseActivity() {

    lateinit var moduleBinding: ActivityBaseModuleBinding
    private var hideMainBanner = false
    private var menuItems = ArrayList<View>()
    private var menuPopup: CustomPopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.status_bar_color)
        moduleBinding = ActivityBaseModuleBinding.inflate(layoutInflater)
        setContentView(moduleBinding.root)
        moduleBinding.customTitleBar.setLeftButtonOnclickListener { finish() }
        moduleBinding.mainBannerGroup.visibility = if (hideMainBanner) View.GONE else View.VISIBLE
    }

    fun setHideMainBanner(hide: Boolean) {
        hideMainBanner = hide
    }

    fun setModuleContentView(view: View) {
        moduleBinding.contentView.removeAllViews()
        moduleBinding.contentView.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun setModuleTitle(title: String) {
        moduleBinding.customTitleBar.setTitleText(title)
    }

    fun setStatusBarLeftButtonIcon(resId: Int) {
        moduleBinding.customTitleBar.setLeftButtonResource(resId)
    }

    /**
     * Adds the caller's entries to the title-bar menu; the menu button shows them above the
     * common entries of cal_popup_menu_layout.
     */
    fun addCalMenuItem(view: View) {
        menuItems.add(view)
        menuPopup = null
        moduleBinding.customTitleBar.setRightButtonOnclickListener { showMenu(it) }
    }

    private fun showMenu(anchor: View) {
        if (menuPopup == null) {
            val menuView = LinearLayout(this)
            menuView.orientation = LinearLayout.VERTICAL
            for (item in menuItems) {
                (item.parent as? ViewGroup)?.removeView(item)
                menuView.addView(item)
            }
            menuView.addView(CalPopupMenuLayoutBinding.inflate(layoutInflater).root)
            menuPopup = CustomPopupWindow(this, menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        menuPopup!!.showAsDropDown(anchor)
    }

    fun dismissMenu() {
        menuPopup?.let {
            if (it.isShowing) it.dismiss()
        }
    }
}
