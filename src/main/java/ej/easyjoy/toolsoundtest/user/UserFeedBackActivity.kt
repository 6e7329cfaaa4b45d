/*
 * Rejects blank feedback text, otherwise posts the text and the contact through a blocking call on
 * the IO dispatcher. It then swaps a result fragment into the content area, carrying whether the
 * reply reported success.
 */
package ej.easyjoy.toolsoundtest.user

import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import ej.easyjoy.noisechecker.cn.databinding.ActivityUserFeedBackBinding
import ej.easyjoy.toolsoundtest.BaseActivity
import ej.easyjoy.toolsoundtest.manager.GlobalInfoManager
import ej.easyjoy.toolsoundtest.net.NetManager
import ej.easyjoy.toolsoundtest.vo.UserFeedback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The older feedback screen: sends the text and contact to the user API, then shows the outcome in
 * FeedbackCommitFragment.
 */
class UserFeedBackActivity : BaseActivity() {
    lateinit var binding: ActivityUserFeedBackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(ej.easyjoy.common.R.color.white)
        binding = ActivityUserFeedBackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backView.setOnClickListener { finish() }
        binding.commitButton.setOnClickListener {
            val content = binding.contentView.text.toString()
            // Only blank content is rejected; the contact field may be empty.
            if (TextUtils.isEmpty(content.trim())) {
                Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val contact = binding.contactView.text.toString()
            lifecycleScope.launch(Dispatchers.IO) {
                // A thrown network error and a missing body both end as null, which reaches the
                // fragment as a failed commit.
                val result = try {
                    NetManager.getUserHttpService().userFeedback(GlobalInfoManager.getInstance().getGlobalParams(this@UserFeedBackActivity),
                        UserFeedback(content, contact)).execute().body()
                } catch (e: Exception) {
                    null
                }
                // whenStarted runs the block on the main thread once the activity is at least
                // started, so the fragment transaction is not committed while the activity is
                // stopped. If the activity is destroyed first, the coroutine is cancelled and no
                // fragment is shown.
                whenStarted {
                    val fragment = FeedbackCommitFragment()
                    fragment.arguments = Bundle().apply { putBoolean("isCommitSuccess", result?.success == true) }
                    supportFragmentManager.beginTransaction().replace(binding.contentGroup.id, fragment).commit()
                }
            }
        }
    }
}
