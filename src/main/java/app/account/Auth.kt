package app.account

import account.AccountCenterApi
import android.content.Context
import auth.carrier.Api
import auth.carrier.CarrierOneTap
import auth.oidc.OidcClient
import auth.oidc.OidcConfig
import device.DeviceInfo
import platform.Platform
import reporting.Reporter

/**
 * App 入口门面：createSession() 创建会话，并提供各单例的获取。
 */
object Auth {

    @Volatile private var session: Session? = null
    @Volatile private var apiClient: OidcConfig? = null
    @Volatile private var platform: Platform? = null
    @Volatile private var activeTracker: ActiveTracker? = null
    @Volatile private var syncService: AccountCenterApi? = null

    @Volatile var settings: CarrierOneTap? = null
        private set

    /**
     * 用给定设置创建 CarrierOneTap（需先调用 createSession()）。
     */
    @JvmStatic
    fun init(settings: CarrierOneTap.Settings) {
        // This throws IllegalStateException when createSession() has not run yet.
        val p = requirePlatform()
        Auth.settings = CarrierOneTap(
            settings,
            Api(p.apiClient(), p.identity().slug(), p.identity().version()),
            p.storage(),
        )
    }

    /** 取已初始化的 Platform；未初始化时抛 IllegalStateException。 */
    private fun requirePlatform(): Platform = platform
        ?: throw IllegalStateException("NmAuth.init() was not called")

    /**
     * 创建 Session 单例（应用进程内唯一）；已创建则直接返回。
     */
    @JvmStatic
    @Synchronized
    fun createSession(
        platform: Platform = Platform.default(),
        endpoint: String = "https://id.account.example",
    ): Session {
        // Once a session exists, later platform and endpoint arguments are ignored.
        session?.let { return it }
        val apiClient = OidcConfig(platform.identity(), endpoint)
        val session = Session(
            apiClient = apiClient,
            http = OidcClient(apiClient, platform.http()),
            barrier = DeviceInfo(platform.storage(), platform.identity().slug()),
            sseClient = platform.apiClient(),
            reporter = Reporter(platform.apiClient(), platform.identity().slug()),
            deviceRef = platform.deviceRegistrar()::getOrRegister,
            forceReauth = ForceReauthStore(platform.storage()),
            storage = platform.storage(),
        )
        // The fields are set only after Session is built, so requirePlatform() and the getters
        // keep throwing until createSession() finishes.
        Auth.platform = platform
        Auth.apiClient = apiClient
        Auth.session = session
        return session
    }

    /** AccountCenterApi 单例（惰性创建）。 */
    fun getSyncService(): AccountCenterApi = syncService ?: synchronized(this) {
        // This is double-checked locking; the @Volatile field makes the unlocked first read see a
        // fully published instance.
        syncService ?: AccountCenterApi.create(requirePlatform(), getApiClient(), getSession()).also { syncService = it }
    }

    /** ActiveTracker 单例（惰性创建）。 */
    fun getActiveTracker(): ActiveTracker = activeTracker ?: synchronized(this) {
        // This tracker uses the default scope, so reports are launched on Dispatchers.Main.
        activeTracker ?: requirePlatform().let { p ->
            ActiveTracker(session = getSession(), api = p.apiClient(), appSlug = p.identity().slug(),
                appVersion = p.identity().version(), deviceRef = p.deviceRegistrar()::getOrRegister).also { activeTracker = it }
        }
    }

    /** 获取 ApiClient 单例。 */
    fun getApiClient(): OidcConfig = apiClient ?: error("NmAuth.init() was not called")

    /** 获取 Session 单例。 */
    fun getSession(): Session = session ?: error("NmAuth.init() was not called")

    /**
     * 创建 HostedSignIn。
     * 需要先调用 createSession() 创建 Session。
     */
    fun createStore(context: Context): HostedSignIn {
        val p = requirePlatform()
        return HostedSignIn(
            context = context,
            apiClient = getApiClient(),
            session = getSession(),
            storage = p.storage(),
            deviceRef = p.deviceRegistrar()::getOrRegister,
        )
    }
}
