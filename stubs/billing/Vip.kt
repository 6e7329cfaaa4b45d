// Stand-in for the in-house billing library, which can't be had: the signed-in user's perks, read
// from the purchases the billing service holds (the stand-in server, where none is paid unless a
// test marks an order paid).
package billing

import checkout.PurchaseRecord

class Vip(
    private val pay: Pay,
    /** The real library caches perks there; the stand-in keeps them in memory. */
    store: Any?,
    /** The real library's transport; the stand-in goes through [pay]. */
    http: Any?,
    private val productId: String,
    private val userIdProvider: () -> String?,
) {
    @Volatile
    private var userId: String? = null

    @Volatile
    private var perks: Set<String> = emptySet()

    fun hasPerk(sku: String): Boolean = sku in perks

    /** A different user (or none) drops the perks held for the previous one. */
    fun setUserId(id: String?) {
        if (id != userId) {
            userId = id
            perks = emptySet()
        }
    }

    /** The user's purchases, or null when signed out or the service can't be reached. */
    suspend fun fetchPerks(): List<PurchaseRecord>? {
        val uid = userIdProvider() ?: return null
        val records = runCatching { pay.purchases(uid) }.getOrNull() ?: return null
        val now = System.currentTimeMillis()
        userId = uid
        perks = records.filter { it.isActiveAt(now) }.map { it.sku() }.toSet()
        return records
    }
}
