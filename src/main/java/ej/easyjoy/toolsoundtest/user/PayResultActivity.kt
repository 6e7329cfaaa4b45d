/*
 * Shows the outcome of a payment started from PayDialogFragment, which passes a boolean extra
 * under user_pay_state_key; a missing extra reads as false and shows the failure state. The state
 * picks the icon and both texts. The back view finishes the activity, and the image view forwards
 * its click to the save button, so both run BaseUtils.saveCompanyWXPicture.
 */
package ej.easyjoy.toolsoundtest.user

import android.os.Bundle
import com.kwad.sdk.R
import ej.easyjoy.common.base.BaseUtils
import ej.easyjoy.noisechecker.cn.databinding.ActivityPayResultBinding
import ej.easyjoy.toolsoundtest.BaseActivity

class PayResultActivity: BaseActivity() {

    lateinit var binding: ActivityPayResultBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The color resource comes from the imported R class rather than the app's own.
        setStatusBarColor(R.color.white)
        binding = ActivityPayResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val payState = intent.getBooleanExtra("user_pay_state_key", false)

        binding.backView.setOnClickListener {
            finish()
        }

        if (payState) {
            binding.resultStateImageView.setImageResource(ej.easyjoy.noisechecker.cn.R.drawable.user_feedback_commit_success_icon)
            binding.resultStateTextView.text="支付成功！"
            binding.resultMessageView.text="感谢您订阅我们的服务，请您返回个人中心查看订阅状态，使用中有任何问题和建议，欢迎您通过下方公众号与我们联系。"
        } else {
            binding.resultStateImageView.setImageResource(ej.easyjoy.noisechecker.cn.R.drawable.user_feedback_commit_fail_icon)
            binding.resultStateTextView.text="支付失败！"
            binding.resultMessageView.text="请您返回重新支付，如果您有任何疑问，您通过下方公众号与我们联系。"
        }

        binding.saveUsButton.setOnClickListener {
            BaseUtils.saveCompanyWXPicture(this)
        }

        binding.aboutUsImageView.setOnClickListener {
            binding.saveUsButton.performClick()
        }

    }
}
