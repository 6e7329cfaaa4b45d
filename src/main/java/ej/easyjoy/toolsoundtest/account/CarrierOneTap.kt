package ej.easyjoy.toolsoundtest.account

import app.account.Auth
import app.auth.CmccAuthProvider

/** Installs the China Mobile one-tap sign-in into the account sign-in screen. */
object CarrierOneTap {

    private const val CMCC_APP_ID = "YOUR_CMCC_APP_ID"
    private const val CMCC_APP_KEY = "YOUR_CMCC_APP_KEY"
    private const val PRIVACY_URL = "https://www.policy-site.example/privacy-policy/"
    private const val TERMS_URL = "https://www.policy-site.example/user-agreement/"

    /** Needs the account session, so it runs after Auth.attach. */
    fun register() {
        Auth.init(
            auth.carrier.CarrierOneTap.Settings(
                provider = CmccAuthProvider(CMCC_APP_ID, CMCC_APP_KEY) { CmccAuthProvider.buildStyle(it) },
                authPage = { CmccAuthProvider.buildAuthParams(it, PRIVACY_URL, TERMS_URL, true) },
                allowCheck = null,
            )
        )
    }
}
