package ej.easyjoy.toolsoundtest

import android.os.Bundle

import ej.easyjoy.noisechecker.cn.R

/** The user agreement: the privacy page's screen, by default with the agreement's title and address. */
class UserAgreementActivity : PrivacyActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent.getStringExtra("title").isNullOrEmpty()) intent.putExtra("title", getString(R.string.user_agreement))
        if (intent.getStringExtra("url").isNullOrEmpty()) intent.putExtra("url", "https://www.policy-site.example/user-agreement/")
        super.onCreate(savedInstanceState)
    }
}
