/*
 * Builds an AccountCenterApi by creating one AccountHttp and handing it to all four services. The
 * AccountHttp's token callback forwards the forceRefresh flag to session.bearerToken.
 * NmAccountSocial also gets the platform's plain HTTP client, session pieces and a device registry
 * lookup.
 */
package account

import app.account.Session
import nmclient.NmClient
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
            platform: NmClient,
            config: OidcConfig,
            session: Session,
        ): AccountCenterApi {
            // Because one instance is shared, every service uses the same endpoint and token
            // source.
            val http = AccountHttp(
                endpoint = config.endpoint,
                http = platform.http,
                token = { forceRefresh -> session.bearerToken(forceRefresh) },
            )
            return AccountCenterApi(
                account = AccountApi(http),
                social = NmAccountSocial(
                    http = http,
                    identity = config.identity,
                    endpoint = config.endpoint,
                    plain = platform.http,
                    api = session.api,
                    bearer = session.bearer,
                    deviceRef = platform.registry::getOrRegister,
                ),
                deletion = DeletionApi(http),
                mfa = AccountService(http),
            )
        }
    }
}
