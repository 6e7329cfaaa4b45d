/*
 * Shows a policy page in a WebView under a title bar, using the title and url intent extras. A
 * default title and a default address cover empty values. A non-cancelable wait dialog covers
 * loading. Whichever comes first hides it: the page finishing, or a 20-second timeout that also
 * shows a toast. The timeout is cancelled when the page finishes and when the activity is
 * destroyed.
 */
package ej.easyjoy.toolsoundtest

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.kwad.sdk.R

import ej.easyjoy.noisechecker.cn.databinding.ActivityPrivacyPolicyBinding
import ej.easyjoy.toolsoundtest.user.WaitDialogFragment

open class PrivacyActivity : BaseActivity() {
    lateinit var binding: ActivityPrivacyPolicyBinding

    private var waitDialogFragment: WaitDialogFragment? = null
    /**
     * Created with the construction thread's looper, so the timeout runnable runs on the main
     * thread.
     */
    private var handler = Handler()

    /**
     * Dismisses only when the fragment still holds a dialog; state loss is allowed, so it can run
     * after state is saved.
     */
    private fun dismissWaitDialog() {
        val waitDialogFragment = waitDialogFragment
        if (waitDialogFragment != null) {
            if (waitDialogFragment.dialog != null) {
                waitDialogFragment.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * The dialog is created and shown at most once per activity instance, because the reference is
     * kept after the first call.
     */
    private fun showWaitDialog() {
        var waitDialogFragment = waitDialogFragment
        if (waitDialogFragment == null) {
            waitDialogFragment = WaitDialogFragment()
            waitDialogFragment.isCancelable = false
            this.waitDialogFragment = waitDialogFragment
            waitDialogFragment.show(supportFragmentManager, "wait_dialog")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.white)
        binding = ActivityPrivacyPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Missing extras become empty strings, which the isEmpty checks below replace with
        // defaults.
        val title = intent.getStringExtra("title") ?: ""
        val url = intent.getStringExtra("url") ?: ""
        binding.backButton.setOnClickListener {
            finish()
        }
        if (TextUtils.isEmpty(title)) {
            binding.titleNameView.text = getString(ej.easyjoy.noisechecker.cn.R.string.privacy_policy)
        } else {
            binding.titleNameView.text = title
        }
        // Fits the page to the screen width and allows zoom at normal text size.
        web_view.settings.apply {
            loadWithOverviewMode = true
            useWideViewPort = true
            setSupportZoom(true)
            textSize = WebSettings.TextSize.NORMAL
        }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // A finished page cancels the pending timeout so its toast never appears.
                handler.removeCallbacks(runnable)
                dismissWaitDialog()
            }
        }
        if (TextUtils.isEmpty(url)) {
            binding.webView.loadUrl("https://www.policy-site.example/privacy-policy/")
        } else {
            binding.webView.loadUrl(url)
        }
        showWaitDialog()
        // 20000 ms is the 20-second limit before the wait dialog is dropped anyway.
        handler.postDelayed(runnable, 20000)
    }

    /**
     * Timeout action: hides the wait dialog and shows a short toast asking the user to go back and
     * reopen the page if it looks incomplete.
     */
    private val runnable = Runnable {
        dismissWaitDialog()
        Toast.makeText(this, "网络不畅，若页面未完整显示请您返回后重新进入", Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending timeout from running after the activity is gone.
        handler.removeCallbacks(runnable)
    }
}
