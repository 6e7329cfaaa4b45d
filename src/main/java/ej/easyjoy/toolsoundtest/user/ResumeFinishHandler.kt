package ej.easyjoy.toolsoundtest.user

internal class ResumeFinishHandler(private val activity: UserSignInActivity) {

    fun handle() {
        activity.dismissWaitDialog()
        activity.setResult(2)
        activity.finish()
    }
}
