/*
 * Holds process-wide singletons built from one NmClient. createSession (or attach) must run first,
 * because it stores the platform, the OIDC config and the Session that init, syncService,
 * activeTracker and createStore read. Until then those throw IllegalStateException, from
 * requirePlatform or from error(). syncService is created once under the object lock, while
 * activeTracker is rebuilt whenever the client hands out a different apiClient instance.
 */
package app.account

import account.AccountCenterApi
import android.content.Context
import auth.carrier.Api
import auth.carrier.CarrierOneTap
import auth.oidc.OidcClient
import auth.oidc.OidcConfig
import device.DeviceInfo
import nmclient.NmClient
import reporting.Reporter
import settings.AppSettings

/**
 * App 入口门面：createSession() 创建会话，并提供各单例的获取。
 */
object Auth {

    @Volatile private var currentSession: Session? = null
    @Volatile private var oidcConfig: OidcConfig? = null
    @Volatile private var platform: NmClient? = null
    @Volatile private var tracker: ActiveTracker? = null
    @Volatile private var accountCenter: AccountCenterApi? = null

    @Volatile var settings: CarrierOneTap? = null
        private set

    /**
     * 用给定设置创建 CarrierOneTap（需先调用 createSession()）。
     */
    @JvmStatic
    fun init(settings: CarrierOneTap.Settings) {
        // Throws IllegalStateException when createSession has not run yet, because platform is
        // still null.
        val p = requirePlatform()
        Auth.settings = CarrierOneTap(
            settings,
            Api(p.apiClient, p.identity.appSlug, p.identity.version),
            p.store,
        )
    }

    /** 取已初始化的 Platform；未初始化时抛 IllegalStateException。 */
    private fun requirePlatform(): NmClient = platform
        ?: throw IllegalStateException("NmAuth.init() was not called")

    /** Joins the app's client container: creates the session on it. */
    @JvmStatic
    fun attach(client: NmClient) {
        createSession(client)
    }

    /**
     * 创建 Session 单例（应用进程内唯一）；已创建则直接返回。
     */
    @JvmStatic
    @Synchronized
    fun createSession(
        platform: NmClient = NmClient.default(),
        endpoint: () -> String = { AppSettings.instance.identityUrl },
    ): Session {
        // A second call returns the first Session and ignores its arguments, so a later platform
        // or endpoint has no effect.
        currentSession?.let { return it }
        val apiClient = OidcConfig(platform.identity, endpoint)
        val session = Session(
            apiClient = apiClient,
            http = OidcClient(apiClient, platform.http),
            barrier = platform.device,
            sseClient = { platform.apiClient },
            reporter = Reporter({ platform.apiClient }, platform.identity.appSlug),
            deviceRef = platform.registry::getOrRegister,
            forceReauth = ForceReauthStore(platform.store),
            storage = platform.store,
        )
        // These fields are assigned only after the Session is constructed, so a constructor that
        // throws leaves all three unset.
        Auth.platform = platform
        Auth.oidcConfig = apiClient
        Auth.currentSession = session
        return session
    }

    /** AccountCenterApi 单例（惰性创建）。 */
    val syncService: AccountCenterApi get() = accountCenter ?: synchronized(this) {
        // The second null check inside the lock stops two concurrent first readers from each
        // creating an instance.
        accountCenter ?: AccountCenterApi.create(requirePlatform(), apiClient, session).also { accountCenter = it }
    }

    /**
     * ActiveTracker 单例（惰性创建）；made again, keeping its callback, when the settings point the
     * app API elsewhere.
     */
    val activeTracker: ActiveTracker get() = synchronized(this) {
        requirePlatform().let { p ->
            val api = p.apiClient
            // Reference comparison: the cached tracker is reused only while platform.apiClient
            // returns the same instance. Otherwise a new tracker is built, and the previous
            // tracker's reportCallback is copied onto it before it replaces the cache.
            tracker?.takeIf { trackerApi === api } ?: ActiveTracker(session = session, api = api, appSlug = p.identity.appSlug,
                appVersion = p.identity.version, deviceRef = p.registry::getOrRegister)
                .also { it.reportCallback = tracker?.reportCallback; tracker = it; trackerApi = api }
        }
    }
    /**
     * Read and written only inside the activeTracker lock, together with tracker.
     */
    private var trackerApi: app.net.ApiClient? = null

    /** 获取 ApiClient 单例。 */
    val apiClient: OidcConfig get() = oidcConfig ?: error("NmAuth.init() was not called")

    /** 获取 Session 单例。 */
    val session: Session get() = currentSession ?: error("NmAuth.init() was not called")

    /**
     * 创建 HostedSignIn。
     * 需要先调用 createSession() 创建 Session。
     */
    fun createStore(context: Context): NmHostedSignIn {
        // Each call builds a new NmHostedSignIn that shares the singleton config, session and
        // store.
        val p = requirePlatform()
        return NmHostedSignIn(
            context = context,
            config = apiClient,
            session = session,
            store = p.store,
            deviceRef = p.registry::getOrRegister,
        )
    }
}
