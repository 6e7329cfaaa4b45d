/*
 * Shows an operator's privacy terms in a full-screen WebView. The launching intent supplies a
 * numeric operator type and a title string, the type picks one of three fixed agreement pages, and
 * that page loads after the WebView settings and client are in place. Links inside the page open
 * in the same WebView, and the back button closes the activity.
 */
package ej.easyjoy.toolsoundtest.user

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import ej.easyjoy.common.R
import ej.easyjoy.noisechecker.cn.databinding.ActivityPrivacyPolicyBinding
import ej.easyjoy.toolsoundtest.BaseActivity

class OperatorPrivacyActivity : BaseActivity() {

    /**
     * Intent extra keys the caller must use when starting this activity.
     */
    companion object{
        const val INTENT_OPERATOR_TYPE_KEY = "operator_type"
        const val INTENT_OPERATOR_PRIVACY_KEY = "operator_privacy"
    }

    lateinit var binding: ActivityPrivacyPolicyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarColor(R.color.white)
        binding = ActivityPrivacyPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backButton.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        // A missing extra defaults to 0, which, like any value other than 1 to 3, falls through to
        // the else branch.
        val operatorType = intent.getIntExtra(INTENT_OPERATOR_TYPE_KEY, 0)
        val operatorPrivacy = intent.getStringExtra(INTENT_OPERATOR_PRIVACY_KEY)
        binding.titleNameView.text = operatorPrivacy
        val loadsUrl =
            when (operatorType){
                1 -> "https://wap.cmpassport.com/resources/html/contract.html"
                2 -> "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true"
                3 -> "https://e.189.cn/sdk/agreement/detail.do"
                else -> ""
            }
        val webSettings: WebSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true;
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.setSupportZoom(true)
        webSettings.javaScriptCanOpenWindowsAutomatically = true

        binding.webView.webViewClient = object : WebViewClient(){
            // Loading the URL here and returning true keeps link clicks inside this WebView rather
            // than handing them to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String?) : Boolean {
                view.loadUrl(url!!)
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }
        }
        binding.webView.requestFocus()
        binding.webView.loadUrl(loadsUrl!!)
    }
}
