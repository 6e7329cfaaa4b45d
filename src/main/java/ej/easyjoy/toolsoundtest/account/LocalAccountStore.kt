package ej.easyjoy.toolsoundtest.account

import app.account.NmUserProfile
import checkout.PurchaseRecord
import ej.easyjoy.toolsoundtest.DataShare
import ej.easyjoy.toolsoundtest.repo.SubscribeRepo
import ej.easyjoy.toolsoundtest.repo.UserRepo
import ej.easyjoy.toolsoundtest.vo.User
import ej.easyjoy.toolsoundtest.vo.UserGoods
import java.text.SimpleDateFormat

/** Persists the signed-in account and its VIP grant into the local user tables. */
object LocalAccountStore {

    private const val TOKEN_KEY = "mirror_user_token_key"

    /**
     * An empty result means no current session; a null from DataShare is turned into "" as well.
     */
    fun currentKey(): String = DataShare.getString(TOKEN_KEY, "") ?: ""

    /** Masks characters 3 to 6 of values longer than 7, e.g. `139****1234`; other values pass through. */
    fun maskPhone(value: String): String = if (value.length > 7) {
        "${value.substring(0, 3)}****${value.substring(7)}"
    } else {
        value
    }

    /** Upserts the signed-in profile into the `User` row and marks it as the current session. */
    suspend fun saveProfile(profile: NmUserProfile) {
        // Contact falls back phone, then email, then username, then "". The flag after the email
        // is 1 only when an email is present.
        val user = User(
            profile.userId,
            profile.phone ?: profile.email ?: profile.username ?: "",
            profile.userId,
            null,
            null,
            "",
            null,
            null,
            null,
            0,
            1,
            profile.email ?: "",
            if (profile.email != null) 1 else 0,
            profile.name ?: profile.username,
            "",
            profile.phone,
            profile.name,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            profile.picture,
        )
        val repo = UserRepo.get()
        // Upsert keyed on userId, so signing in again updates the row instead of adding a second
        // one.
        if (repo.getUserByUserId(profile.userId) != null) {
            repo.updateUser(user)
        } else {
            repo.addUser(user)
        }
        // The session key is the user id. clear() later deletes the rows by this same value.
        DataShare.putValue(TOKEN_KEY, profile.userId)
    }

    /**
     * Reflects the `vipsub` subscription grants into the local `UserGoods`
     * row (goods id 15), preferring one active at [nowMillis]; without such
     * a grant the rows for [token] are deleted.
     */
    suspend fun saveVip(
        token: String,
        list: List<PurchaseRecord>,
        nowMillis: Long = System.currentTimeMillis(),
    ) {
        // Only subscription records with sku "vipsub" count. Other purchases never grant VIP here.
        val sub = list.filter { it.type() == "subscription" && it.sku() == "vipsub" }
        val repo = SubscribeRepo.get()
        if (sub.isEmpty()) {
            // With no qualifying grant, any stored goods for this token are removed.
            repo.deleteUserGoodsByToken(token)
            return
        }
        val active = sub.firstOrNull { it.isActiveAt(nowMillis) }
        // The first grant active at nowMillis wins. Otherwise the last record in list order is
        // stored and flagged inactive (0).
        val pick = active ?: sub.last()
        repo.addUserGoods(
            listOf(
                UserGoods(
                    15,
                    pick.purchaseToken(),
                    null,
                    null,
                    null,
                    null,
                    pick.orderId(),
                    0,
                    15,
                    token,
                    token,
                    null,
                    pick.note(),
                    null,
                    null,
                    null,
                    pick.name() ?: pick.id(),
                    null,
                    if (active != null) 1 else 0,
                    day(pick.startsAt()),
                    day(pick.expiresAt()),
                )
            )
        )
    }

    /** A day as the goods rows keep it (yyyy-MM-dd), the form the settings screen parses. */
    private fun day(millis: Long): String = SimpleDateFormat("yyyy-MM-dd").format(millis)

    /** Deletes the local `User` row and `UserGoods` rows for the current session, then clears the key (sign-out). */
    suspend fun clear() {
        val key = currentKey()
        // With no session key there are no rows to delete, but the key is still reset below.
        if (key.isNotEmpty()) {
            UserRepo.get().deleteUserByToken(key)
            SubscribeRepo.get().deleteUserGoodsByToken(key)
        }
        DataShare.putValue(TOKEN_KEY, "")
    }
}
