package ads

/**
 * AdInstance: 一次广告展示/请求所持有的实例，可用于销毁。
 */
interface AdInstance {
    /**
     * Releases the ad returned by a show call; failed show calls return null instead.
     */
    fun destroy()
}
