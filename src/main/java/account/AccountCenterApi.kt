package account

import app.account.AccountSession
import app.platform.AccountPlatform
import auth.oidc.OidcConfig

/** Composite facade over the shared [AccountHttp] (account, social, deletion, mfa). */
class AccountCenterApi(
    val account: AccountApi,
    val social: NmAccountSocial,
    val deletion: DeletionApi,
    val mfa: AccountService,
) {
    companion object {
        fun create(
            platform: AccountPlatform,
            config: OidcConfig,
            session: AccountSession,
        ): AccountCenterApi {
            // This single AccountHttp is shared by all four APIs. forceRefresh is passed straight
            // through to the session's bearer token.
            val http = AccountHttp(
                endpoint = config.endpoint,
                client = platform.client,
                accessTokenProvider = { forceRefresh -> session.bearerToken(forceRefresh) },
            )
            // Besides the shared http, social also gets the platform client and a bearer provider
            // backed by the platform token store.
            return AccountCenterApi(
                account = AccountApi(http),
                social = NmAccountSocial(
                    http = http,
                    issuer = config.identity,
                    interactionEndpoint = config.endpoint,
                    client = platform.client,
                    deviceRef = platform.deviceRef,
                    sessionApi = session.api,
                    bearerProvider = platform.tokenStore::getOrRegister,
                ),
                deletion = DeletionApi(http),
                mfa = AccountService(http),
            )
        }
    }
}
