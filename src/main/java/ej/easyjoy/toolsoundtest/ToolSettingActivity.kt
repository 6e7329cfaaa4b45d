/*
 * Settings screen that sets up a back-enabled title bar with a title and colours, then wires rows
 * that open this app's market page, show a recommend dialog, and open the about page.
 */
package ej.easyjoy.toolsoundtest

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import ej.easyjoy.common.base.RecommendDialogFragment
import ej.easyjoy.noisechecker.cn.R
import ej.easyjoy.toolsoundtest.ad.AdUtils

class ToolSettingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_setting)

        common_title_bar.setBackFinish(this)
        common_title_bar.setTitleText(resources.getString(R.string.setting))
        common_title_bar.setTitleColor(resources.getColor(com.kwad.sdk.R.color.white))
        root_layout.setBackgroundColor(resources.getColor(R.color.fb_title_color))

        support_us.setOnClickListener {
        }

        // Open this app's page in the market
        rate_easynote.setOnClickListener {
            try {
                val uri: Uri = Uri.parse("market://details?id=$packageName")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // NEW_TASK opens the market app in its own task, outside this app's back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        //分享好友
        share_to_friend.setOnClickListener {
            val recommendDialogFragment = RecommendDialogFragment()
            recommendDialogFragment.show(supportFragmentManager, "")
        }
        // The share row stays visible only while AdUtils.showADFor3DaysAfter() returns true.
        if (!AdUtils.showADFor3DaysAfter()) {
            share_to_friend.visibility = View.GONE
        }

        //关于我们
        about_us.setOnClickListener {
            startActivity(Intent(this, AboutUsActivity::class.java))
        }
    }
}
