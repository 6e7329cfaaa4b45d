/*
 * Shows a dialog that asks the server to send a verification mail to the set user's email, and
 * then turns into a confirmation notice. The confirm button drives two steps. The first click
 * shows a wait dialog that cannot be cancelled and starts a blocking network call on the IO
 * dispatcher, then handles the result back on the main dispatcher. On success the texts are
 * swapped and isLastCheck is set, so the next click calls the OnConfirmListener and closes. A
 * failed result, an unsuccessful response or an exception dismisses the dialog with a toast.
 */
package ej.easyjoy.toolsoundtest.user

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import ej.easyjoy.noisechecker.cn.databinding.FragmentEmailCheckDialogBinding
import ej.easyjoy.toolsoundtest.manager.GlobalInfoManager
import ej.easyjoy.toolsoundtest.net.NetManager
import ej.easyjoy.toolsoundtest.vo.EmailCheckInfo
import ej.easyjoy.toolsoundtest.vo.User

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EmailCheckDialogFragment: DialogFragment() {
    /**
     * Assigned in onCreateView, and as a lateinit it throws if read before then.
     */
    lateinit var binding: FragmentEmailCheckDialogBinding
    // Set once the verification mail was sent; the next click confirms and closes the dialog
    private var isLastCheck = false
    /**
     * Set when a request starts, so clicks made while a call is in flight return at once instead
     * of sending another request.
     */
    private var isChecking = false
    private var onConfirmListener: OnConfirmListener? = null
    private var user: User? = null
    /**
     * Held so the same wait dialog can be dismissed later; it is null whenever no wait dialog is
     * held.
     */
    private var waitDialogFragment: WaitDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = FragmentEmailCheckDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        val window = dialog!!.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Integer math runs left to right, so a 1080-pixel-wide display gives 1080*7=7560, then
        // 7560/8=945 pixels of dialog width.
        params.width = displayMetrics.widthPixels * 7/8
        window.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.confirmButton.setOnClickListener {
            if (isLastCheck) {
                onConfirmListener?.onClick()
                dismiss()
            } else {
                if (isChecking) {
                    return@setOnClickListener
                }
                showWaitDialog()
                isChecking = true
                // execute() blocks, so the call runs on the IO dispatcher, and every view or toast
                // change goes back to Main through withContext.
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        // If setUser was never called, user!! throws here, and the catch block
                        // dismisses the dialog with the failure toast.
                        val call = NetManager.getUserHttpService().userEmailCheck(GlobalInfoManager.getInstance().getGlobalParams(requireContext()), EmailCheckInfo(user!!.email, "email"))
                        val response = call.execute()
                        Log.e("999999", "response=${response.body()}")
                        withContext(Dispatchers.Main) {
                            dismissWaitDialog()
                            if (response.isSuccessful) {
                                // A successful response with an empty body makes this throw inside
                                // the try, which also ends in the catch branch.
                                val userCallBackObj = response.body()!!
                                if (userCallBackObj.result) {
                                    Log.e("999999", "email check=$userCallBackObj")
                                    binding.titleView.text = "提示"
                                    binding.messageView.text = "我们已经向您的邮箱发送一封验证邮件，请您立即打开邮箱点击链接进行验证，验证后您就可以使用邮箱来找回密码了。"
                                    binding.confirmButton.text = "确定"
                                    // From here on the button sends no more requests; the next
                                    // click confirms and dismisses.
                                    isLastCheck = true
                                } else {
                                    dismiss()
                                    Toast.makeText(requireContext(), "验证失败", Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                dismiss()
                                Toast.makeText(requireContext(), "验证失败", Toast.LENGTH_SHORT).show()
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("999999", "e=${e.message}")
                        withContext(Dispatchers.Main) {
                            dismissWaitDialog()
                            dismiss()
                            Toast.makeText(requireContext(), "验证失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    private fun dismissWaitDialog() {
        waitDialogFragment?.let {
            // Dismisses only a wait dialog whose dialog is showing, but clears the field either
            // way so the next showWaitDialog creates a fresh one.
            if (it.dialog != null && it.dialog!!.isShowing) {
                it.dismiss()
            }
            waitDialogFragment = null
        }
    }

    private fun showWaitDialog() {
        // Skips creating a second wait dialog while one is already held.
        if (waitDialogFragment == null) {
            waitDialogFragment = WaitDialogFragment()
            waitDialogFragment!!.apply {
                // Not cancelable, so the user cannot close it; it stays up until dismissWaitDialog
                // removes it.
                isCancelable = false
            }.show(requireActivity().supportFragmentManager, "wait_dialog")
        }
    }

    fun setUser(user: User) {
        this.user = user
    }

    fun setOnConfirmListener(onConfirmListener: OnConfirmListener) {
        this.onConfirmListener = onConfirmListener
    }

    interface OnConfirmListener {
        fun onClick()
    }
}
