package ej.easyjoy.noisechecker.cn.wxapi

import android.os.Bundle

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

import ej.easyjoy.noisechecker.cn.databinding.ActivityWxEntryBinding
import ej.easyjoy.toolsoundtest.BaseActivity
import ej.easyjoy.toolsoundtest.account.NativeSocialAuth
import ej.easyjoy.toolsoundtest.manager.QuickSignInManager

class WXPayEntryActivity : BaseActivity(), IWXAPIEventHandler {
    lateinit var binding: ActivityWxEntryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWxEntryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With no wxApi, or an intent the SDK won't handle, the screen finishes immediately.
        // Otherwise onResp delivers the result and closes it.
        if (QuickSignInManager.wxApi?.handleIntent(intent, this) != true) finish()
    }

    override fun onReq(req: BaseReq?) {

    }

    /**
     * Forwards the response to the WeChat provider when present. The activity finishes either way.
     */
    override fun onResp(resp: BaseResp?) {
        NativeSocialAuth.providers.getWechat()?.handleResponse(resp)
        finish()
    }
}
