/*
 * Registers ad networks by id and routes show requests to a slot's network. initialize marks an
 * entry STARTING under the object lock, then runs the network's own initialization outside the
 * lock and moves the entry to READY or FAILED. Each show method rejects a slot with error -10001
 * unless its network is usable, and turns anything the network throws into error -10002 with a
 * null result.
 */
package ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

/**
 * AdManager2: 提供初始化广告网络、并通过具名网络展示广告的方法。
 */
object AdManager2 {
    /**
     * Keyed by AdNetwork.getId(); read and written only inside synchronized(this).
     */
    private val ads = mutableMapOf<String, ManagedAd>()
    /**
     * Holds the id of the first network registered; later registrations leave it unchanged.
     */
    @Volatile
    private var activeNetworkId: String? = null

    @JvmStatic
    fun initialize(context: Context, network: AdNetwork, appId: String, privacy: NmAdPrivacy = NmAdPrivacy(), onResult: ((Boolean) -> Unit)? = null) {
        val id = network.getId()
        val managed = synchronized(this) {
            val ex = ads[id]
            // A repeat call for the same id returns here without calling onResult unless the
            // earlier attempt FAILED, in which case the entry is replaced by a fresh STARTING one.
            if (ex != null && ex.state != AdState.FAILED) return
            ManagedAd(network, AdState.STARTING).also { ads[id] = it; if (activeNetworkId == null) activeNetworkId = id }
        }
        try {
            network.initialize(context.applicationContext ?: context, appId, privacy) { success, _ ->
                managed.state = if (success) AdState.READY else AdState.FAILED
                onResult?.invoke(success)
            }
        } catch (e: Exception) {
            managed.state = AdState.FAILED
            onResult?.invoke(false)
        } catch (e: LinkageError) {
            managed.state = AdState.FAILED
            onResult?.invoke(false)
        }
    }

    @JvmStatic
    fun showBanner(context: Context, container: ViewGroup, slot: NmAdSlot, callback: AdCallback, timeoutMs: Int = 0): AdInstance? {
        // A slot whose network id was never registered yields null here and is rejected below.
        val managed = slot.networkId?.let { synchronized(this) { ads[it] } }
        // Parsed as null OR (not READY AND NOT (STARTING and network.isReady())): a STARTING
        // network that already reports ready is let through, while STARTING-and-not-ready or
        // FAILED is rejected.
        if (managed == null || managed.state != AdState.READY &&
            !(managed.state == AdState.STARTING && managed.network.isReady())) {
            callback.onError(-10001, "ads not initialised")
            return null
        }
        val network = managed.network
        // A throw becomes onError(-10002, description) plus null; a null returned by the network
        // is passed on as is.
        return try {
            network.showBanner(context, container, slot.slotId, timeoutMs, callback)
        } catch (e: Exception) {
            callback.onError(-10002, e.toString()); null
        } catch (e: LinkageError) {
            callback.onError(-10002, e.toString()); null
        }
    }

    @JvmStatic
    fun showInterstitial(activity: Activity, slot: NmAdSlot, callback: AdCallback): AdInstance? {
        val managed = slot.networkId?.let { synchronized(this) { ads[it] } }
        if (managed == null || managed.state != AdState.READY &&
            !(managed.state == AdState.STARTING && managed.network.isReady())) {
            callback.onError(-10001, "ads not initialised")
            return null
        }
        val network = managed.network
        return try {
            network.showInterstitial(activity, slot.slotId, callback)
        } catch (e: Exception) {
            callback.onError(-10002, e.toString()); null
        } catch (e: LinkageError) {
            callback.onError(-10002, e.toString()); null
        }
    }

    /**
     * 带超时时间的 banner 加载。
     * 默认超时时间：3500 毫秒
     *
     * @param activity Activity context
     * @param container 广告容器
     * @param slot 广告槽位
     * @param callback 回调
     * @param timeoutMs 超时时间（毫秒），默认 3500
     * @return AdInstance 实例，或 null（如果未初始化或出错）
     */
    @JvmStatic
    fun showBannerWithTimeout(
        activity: Activity,
        container: ViewGroup,
        slot: NmAdSlot,
        callback: AdCallback,
        timeoutMs: Int = 3500
    ): AdInstance? {
        val managed = slot.networkId?.let { synchronized(this) { ads[it] } }
        if (managed == null || managed.state != AdState.READY &&
            !(managed.state == AdState.STARTING && managed.network.isReady())) {
            callback.onError(-10001, "ads not initialised")
            return null
        }
        val network = managed.network
        return try {
            network.showBannerWithTimeout(activity, container, slot.slotId, timeoutMs, callback)
        } catch (e: Exception) {
            callback.onError(-10002, e.toString()); null
        } catch (e: LinkageError) {
            callback.onError(-10002, e.toString()); null
        }
    }

    @JvmStatic
    fun showNative(activity: Activity, container: ViewGroup, slot: NmAdSlot, callback: AdCallback): AdInstance? {
        val managed = slot.networkId?.let { synchronized(this) { ads[it] } }
        if (managed == null || managed.state != AdState.READY &&
            !(managed.state == AdState.STARTING && managed.network.isReady())) {
            callback.onError(-10001, "ads not initialised")
            return null
        }
        val network = managed.network
        return try {
            network.showNative(activity, container, slot.slotId, callback)
        } catch (e: Exception) {
            callback.onError(-10002, e.toString()); null
        } catch (e: LinkageError) {
            callback.onError(-10002, e.toString()); null
        }
    }

    /**
     * state is volatile because the network's init callback writes it outside the lock while show
     * methods read it.
     */
    private class ManagedAd(val network: AdNetwork, @Volatile var state: AdState)
    /**
     * FAILED marks a reported failure or a throw, and is the only state that lets initialize run
     * again.
     */
    private enum class AdState { STARTING, READY, FAILED }

}
