package ej.easyjoy.toolsoundtest.account

import android.content.Context
import app.identity.Identity
import ej.easyjoy.toolsoundtest.DataShare
import settings.AppSettings

/** The app's identity at the account service, and whether the user has accepted the privacy terms. */
object AccountConfig {

    fun identity(context: Context): Identity = Identity(
        clientId = "YOUR_ACCOUNT_CLIENT_ID",
        appId = "YOUR_ACCOUNT_APP_ID",
        appSlug = "noisechecker",
        version = runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull() ?: "",
        nativeScheme = context.packageName,
        resource = Identity.Resource(AppSettings.instance.appApiUrl),
    )

    /** The launcher stores "first" = 1 once the user accepts the privacy terms. */
    fun privacyAccepted(): Boolean = DataShare.getValue("first") == 1
}
