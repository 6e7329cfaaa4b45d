package app.account

import app.net.ApiClient
import app.net.Bearer
import app.storage.Store
import auth.oidc.OidcClient
import auth.oidc.OidcConfig
import auth.oidc.TokenSet
import device.DeviceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import reporting.Reporter
import social.NativeAuthResult
import social.SocialProvider
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The signed-in session: keeps the tokens in [storage], refreshes the access token when it is
 * about to expire, reads the profile, signs out, and tells listeners when the signed-in user
 * changes (the new user id, or null once the session ends).
 */
class Session internal constructor(
    private val apiClient: OidcConfig,
    private val http: OidcClient,
    private val barrier: DeviceInfo,
    private val sseClient: () -> ApiClient,
    private val reporter: Reporter,
    private val deviceRef: suspend () -> String,
    internal val forceReauth: ForceReauthStore,
    private val storage: Store,
    private val nowMs: () -> Long = System::currentTimeMillis,
) {
    private class Saved(
        val userId: String,
        val access: String,
        val refresh: String?,
        val expiresAt: Long,
        val vipFlag: Boolean,
    )

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val refreshLock = Mutex()
    private val listeners = CopyOnWriteArrayList<(String?) -> Unit>()

    @Volatile
    private var saved: Saved? = load()

    private val state = MutableStateFlow<AuthState>(saved?.let { AuthState.SignedIn(it.userId) } ?: AuthState.SignedOut)

    val isSignedIn: Boolean get() = saved != null

    /** Bearer for the app API: the current access token, refreshed once when the API answers 401. */
    val bearer: Bearer = Bearer(current = { accessToken(false) }, fallback = { accessToken(true) })

    /** The app API client. */
    val api: ApiClient get() = sseClient()

    fun getCurrentUserId(): String? = saved?.userId

    /** The key local data of the signed-in user is kept under. */
    fun userKey(): String? = saved?.userId

    /** The identity service marks the user as a VIP member in the profile's custom data. */
    val hasVipFlag: Boolean get() = saved?.vipFlag == true

    fun stateFlow(): StateFlow<AuthState> = state

    fun addSignInListener(listener: (String?) -> Unit) {
        listeners.add(listener)
    }

    /** Supplies the access token to other services; null when signed out. */
    fun getTokenProvider(): suspend () -> String? = { if (isSignedIn) accessToken(false) else null }

    suspend fun bearerToken(forceRefresh: Boolean = false): String = accessToken(forceRefresh)

    fun isReady(): Boolean = isSignedIn

    fun existsSession(): Boolean = isSignedIn

    /** The completion gate runs on the first foreground of a signed-in session. */
    fun isForegroundRequired(): Boolean = isSignedIn

    fun onForeground() {
        scope.launch {
            reporter.report("foreground", deviceRef(), mapOf("install_id" to barrier.installId(), "signed_in" to isSignedIn.toString()))
        }
    }

    /** A state the server reported: an expired session or an evicted device ends the session here. */
    fun handle(newState: SessionState) {
        if (newState == SessionState.USER || saved == null) return
        forceReauth.enable()
        end()
    }

    /** Trades the authorization code (with its PKCE verifier) for tokens and reads the profile. */
    suspend fun exchangeCode(code: String, verifier: String): NmSignInResult =
        finishSignIn(http.exchangeCode(code, verifier, apiClient.identity.callbackBase))

    private suspend fun finishSignIn(tokens: TokenSet): NmSignInResult {
        val claims = http.fetchUserInfo(tokens.accessToken)
        val profile = NmUserProfile.fromClaims(claims)
        if (profile.userId.isEmpty()) throw AuthException("sign_in.token_failed", "userinfo without sub")
        save(profile.userId, tokens, null, vipFlag(claims))
        forceReauth.clear()
        state.value = AuthState.SignedIn(profile.userId)
        listeners.forEach { runCatching { it(profile.userId) } }
        scope.launch { reporter.report("sign_in", deviceRef()) }
        val isNew = (claims["is_new_user"] as? JsonPrimitive)?.booleanOrNull == true
        return NmSignInResult(profile, isNew)
    }

    /** Signs in with the credential a native provider handed back. */
    suspend fun signIn(result: NativeAuthResult): NmSignInResult {
        val (provider, code) = when (result) {
            is SocialProvider.Wechat -> "wechat" to result.code
            is SocialProvider.Qq -> "qq" to result.accessToken
            is SocialProvider.Alipay -> "alipay" to result.authCode
        }
        return finishSignIn(http.exchangeNativeCode(provider, code, apiClient.resourceIndicator))
    }

    /** The signed order string the Alipay sign-in starts from, issued by the app API to a signed-out user too. */
    suspend fun authInfo(): String {
        val data = api.postJson("/v1/social/alipay/auth-info") as? JsonObject
        return (data?.get("auth_info") as? JsonPrimitive)?.contentOrNull
            ?: throw AuthException("sign_in.authorization_failed", "no auth_info")
    }

    /** Reads the profile of the signed-in user. */
    suspend fun fetchProfile(): NmUserProfile {
        val claims = try {
            http.fetchUserInfo(accessToken(false))
        } catch (e: AuthException) {
            if (e.code != "auth.unauthorized") throw e
            http.fetchUserInfo(accessToken(true))
        }
        saved?.let { s -> if (s.vipFlag != vipFlag(claims)) write(Saved(s.userId, s.access, s.refresh, s.expiresAt, vipFlag(claims))) }
        return NmUserProfile.fromClaims(claims)
    }

    /** Renews the tokens, then reads the profile; null when signed out. */
    suspend fun refreshProfile(): NmUserProfile? {
        if (!isSignedIn) return null
        accessToken(true)
        return fetchProfile()
    }

    /** Ends the session here and revokes its refresh token at the identity service. */
    suspend fun signOut() {
        val s = saved
        end()
        s?.refresh?.let { http.revokeToken(it) }
    }

    private fun end() {
        saved = null
        runCatching { storage.remove(KEY_TOKENS) }
        state.value = AuthState.SignedOut
        listeners.forEach { runCatching { it(null) } }
    }

    private suspend fun accessToken(force: Boolean): String {
        val s = saved ?: throw AuthException("auth.not_signed_in")
        if (!force && s.expiresAt - EXPIRY_SKEW_MS > nowMs()) return s.access
        return refreshLock.withLock {
            val current = saved ?: throw AuthException("auth.not_signed_in")
            // Another caller renewed the tokens while this one waited.
            if (current !== s && current.expiresAt - EXPIRY_SKEW_MS > nowMs()) return@withLock current.access
            val refresh = current.refresh ?: run {
                handle(SessionState.SESSION_EXPIRED)
                throw AuthException("session.expired", "no refresh token")
            }
            val tokens = try {
                http.refreshToken(refresh, apiClient.resourceIndicator)
            } catch (e: AuthException) {
                if (e.code == "session.expired") handle(SessionState.SESSION_EXPIRED)
                throw e
            }
            // The session may have ended while the renewal was in flight.
            if (saved?.userId != current.userId) throw AuthException("auth.not_signed_in")
            save(current.userId, tokens, refresh, current.vipFlag).access
        }
    }

    private fun save(userId: String, tokens: TokenSet, previousRefresh: String?, vip: Boolean): Saved =
        Saved(userId, tokens.accessToken, tokens.refreshToken ?: previousRefresh, nowMs() + tokens.expiresIn * 1000L, vip)
            .also { write(it) }

    private fun write(s: Saved) {
        saved = s
        storage.put(KEY_TOKENS, buildJsonObject {
            put("user_id", s.userId)
            put("access", s.access)
            s.refresh?.let { put("refresh", it) }
            put("expires_at", s.expiresAt)
            put("vip", s.vipFlag)
        }.toString())
    }

    private fun load(): Saved? = runCatching {
        val o = Json.parseToJsonElement(storage.get(KEY_TOKENS) ?: return null) as JsonObject
        fun text(k: String) = (o[k] as? JsonPrimitive)?.contentOrNull
        Saved(
            text("user_id")!!, text("access")!!, text("refresh"),
            (o["expires_at"] as? JsonPrimitive)?.longOrNull ?: 0L,
            (o["vip"] as? JsonPrimitive)?.booleanOrNull == true,
        )
    }.getOrNull()

    private fun vipFlag(claims: JsonObject): Boolean =
        ((claims["custom_data"] as? JsonObject)?.get("vip") as? JsonPrimitive)?.booleanOrNull == true

    private companion object {
        const val KEY_TOKENS = "nm_session_tokens"
        const val EXPIRY_SKEW_MS = 30_000L
    }
}
