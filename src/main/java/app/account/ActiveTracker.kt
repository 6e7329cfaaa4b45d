package app.account

import android.os.Handler
import android.os.Looper
import app.net.ApiClient
import app.net.getBoolean
import app.net.getString
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * 客户端主动活跃上报：POST /v1/tracking/active，带 device_ref / app_slug / platform / app_version。
 *
 * 调用 report() 即触发一次"尝试上报"，内部按规则放行/丢弃：
 *   - 距上次成功上报 < 5 分钟 → 丢弃（不发请求）
 *   - 已有上报在途 → 丢弃
 *
 * reportCallback：服务端返回 evicted 且 reason 为 device_limit_exceeded、本端仍登录时，
 *   Session 被置为 DEVICE_EVICTED，并在主线程回调。
 */
class ActiveTracker(
    private val session: Session,
    private val api: ApiClient,
    private val appSlug: String,
    /** 当前应用版本，随上报作为 app_version 带上。 */
    private val appVersion: String,
    /**
     * 惰性返回本设备的 device_ref，由调用方注入。
     * 返回空串时丢弃，不发请求。
     */
    private val deviceRef: suspend () -> String,
    /** 当前时间（毫秒）。 */
    private val nowMs: () -> Long = { System.currentTimeMillis() },
    /** 协程作用域：上报与前台周期上报用。默认 SupervisorJob + Main。 */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main),
) {
  companion object {
    /** 判活上报防刷间隔：5 分钟。 */
    const val REPORT_INTERVAL_MS = 5L * 60L * 1000L

    /** 前台周期上报间隔：5 分钟一次。 */
    const val FOREGROUND_INTERVAL_MS = REPORT_INTERVAL_MS
  }

  /**
   * 上报返回 evicted（reason = device_limit_exceeded）且本端仍登录时触发。经主线程 Handler 回调，可直接操作 UI。
   */
  @Volatile var reportCallback: (() -> Unit)? = null

  /** 上次**成功**完成上报的时间（0 = 从未）。被丢弃/失败/跳过不更新。 */
  @Volatile private var lastReportMs: Long = 0

  /** 进行中的上报任务（单飞守卫）。 */
  @Volatile private var reportJob: Job? = null

  /** 前台周期上报任务：startForeground 启动，stopForeground 停止。 */
  @Volatile private var foregroundJob: Job? = null
  // Bound to the main looper, so callbacks run on the UI thread whatever dispatcher the scope
  // uses.
  private val mainHandler = Handler(Looper.getMainLooper())

  /**
   * 尝试一次主动上报：
   *  - 距上次成功上报不足 [REPORT_INTERVAL_MS] → 丢弃
   *  - 已有上报在途 → 丢弃
   *  - 否则在 scope 中启动 run()
   */
  fun report() {
    // 五分钟内刚上报成功过 → 直接丢弃，不发请求。
    if (nowMs() - lastReportMs < REPORT_INTERVAL_MS) return
    // 单飞：已有上报在途则丢弃本次。
    synchronized(this) {
      // Checking and assigning under the same lock means two concurrent report() calls can never
      // both launch; a finished or cancelled job no longer counts as in flight.
      if (reportJob?.isActive == true) return
      reportJob = scope.launch { run() }
    }
  }

  /** 实际上报流程：节流已在 report() 校验过。失败静默（吞掉异常）。 */
  internal suspend fun run() {
    try {
      // An empty device_ref returns early without setting lastReportMs, so the next report() tries
      // again.
      val ref = deviceRef().ifEmpty { null } ?: return // 取不到 device_ref → 不发请求

      val body = buildJsonObject {
        put("device_ref", ref)
        put("app_slug", appSlug)
        put("platform", "android")
        put("app_version", appVersion)
      }
      val obj: JsonElement?
      if (!session.isSignedIn) {
        // 未登录：无 token 直发。
        obj = api.postJson("/v1/tracking/active", body, deviceRef = ref)
      } else {
        // 已登录：经 session.bearer 取 token 上报。
        obj = try {
          session.bearer.call { tk -> api.postJson("/v1/tracking/active", body, token = tk, deviceRef = ref) }
        } catch (e: AuthException) {
          // Only AuthException is handled here; any other failure from the bearer call falls
          // through to the outer catch.
          return // 取 token 失败：放弃本次，不记节流时间
        }
      }
      // 服务端已返回 → 判活上报成功，开始 5 分钟节流窗口。先记后判 evicted：
      // 即便本次返回 evicted，也算一次成功上报。
      lastReportMs = nowMs()

      // 返回 evicted 且 reason 为 device_limit_exceeded、仍登录时：置 DEVICE_EVICTED 并在主线程回调。
      val w = obj as? JsonObject
      if (w != null && w.getBoolean("evicted") == true) {
        // Sign-in is checked again after the request returns, because the user may have signed out
        // while it was in flight.
        if (w.getString("reason") == "device_limit_exceeded" && session.isSignedIn) {
          session.handle(SessionState.DEVICE_EVICTED)
          // The callback is read once here and posted to the main looper; when it is null, nothing
          // is posted.
          reportCallback?.let { cb -> mainHandler.post { cb() } }
        }
      }
    } catch (e: CancellationException) {
      // Cancellation is rethrown so that cancelling the scope really stops the upload; the generic
      // catch below would otherwise swallow it.
      throw e
    } catch (e: Exception) {
      // 网络抖动 / 瞬时错误：静默失败（不重置节流，下次触发重试）。
    }
  }

  /**
   * 启动前台期间的周期上报：每 [FOREGROUND_INTERVAL_MS]（5 分钟）调一次 report()；
   * 周期任务已在运行则不重复启动。随后通知 Session 回前台，
   * inForeground 为 true 时立即上报一次。
   * 停止见 [stopForeground]。
   */
  fun startForeground(inForeground: Boolean = true) {
    synchronized(this) {
      // This check covers both a null job and a completed one, so startForeground() works again
      // after stopForeground().
      if (foregroundJob?.isActive != true) {
        foregroundJob = scope.launch {
          while (isActive) {
            // The delay comes first so the loop does not repeat the immediate report in
            // startForeground. For example, a success at 0.3 s makes the 300 s tick fail the
            // throttle (299.7 s < 300 s), so the next request goes out at 600 s.
            delay(FOREGROUND_INTERVAL_MS)
            report()
          }
        }
      }
    }
    session.onForeground()
    if (inForeground) report() // 立即报一次，不等满 5 分钟
  }

  /** 停止前台周期上报。不影响登录态。 */
  fun stopForeground() {
    synchronized(this) {
      foregroundJob?.cancel()
      foregroundJob = null
    }
  }
}
