/*
 * Shows a web page in a WebView set up for zoomable, script-enabled, fit-to-width display. When
 * the user taps a link, the URL opens in another app through an ACTION_VIEW intent. Every other
 * navigation, such as a redirect, loads in the same WebView. goHome scrolls back to the top.
 * web_view relies on requireView(), so all setup waits for onViewCreated.
 */
package ej.easyjoy.toolsoundtest.amusement

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import ej.easyjoy.noisechecker.cn.databinding.FragmentBaiduAdBinding

class BaiduAdFragment: Fragment() {
    //用于viewBinding, 省去findViewById()的步骤
    lateinit var binding: FragmentBaiduAdBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //采用View Binding的方式加载布局文件
        binding = FragmentBaiduAdBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Scrolls to (0,0), the page's top-left corner. The fragment's view must exist.
     */
    fun goHome(){
        web_view?.scrollTo(0,0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webSettings: WebSettings = web_view.settings

        // Together with useWideViewPort, the page is laid out at its own viewport width and zoomed
        // out to fit the screen.
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.javaScriptEnabled = true
        //设置显示网络图片
        webSettings.blockNetworkImage = false
        //设置Web视图是否可以缩放
        webSettings.setSupportZoom(true)
        //设置正常字体大小
        webSettings.textSize = WebSettings.TextSize.NORMAL
        web_view.webViewClient = object : WebViewClient(){
            override fun shouldOverrideUrlLoading(view: WebView?, s: String?): Boolean {
                // hitTestResult describes the element under the last touch, so its type shows
                // whether this navigation began with a tap on a link.
                val hitTestResult = view!!.hitTestResult
                //点击链接时交给外部浏览器打开，hitTestResult == null（如重定向）时在当前页面加载
                if (hitTestResult != null &&
                    (hitTestResult.type == WebView.HitTestResult.SRC_ANCHOR_TYPE ||
                    hitTestResult.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
                    val intent =  Intent("android.intent.action.VIEW")
                    intent.data = Uri.parse(s)
                    // Throws ActivityNotFoundException if no installed app handles the URL.
                    startActivity(intent)
                } else {
                    view.loadUrl(s!!)
                }
                // Returning true keeps the WebView from loading the URL itself. The else branch
                // has already loaded it explicitly.
                return true
            }
        }
        web_view.loadUrl("https://cpu.baidu.com/1022/YOUR_APP_ID?scid=YOUR_SCID")
    }
}
