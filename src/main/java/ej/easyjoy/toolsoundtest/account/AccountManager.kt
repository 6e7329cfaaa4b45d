/*
 * Sets up the account client, payment and VIP objects once, ties them to the session, and keeps
 * the local account store matched to the signed-in user. init must run first: it builds pay and
 * vip, registers the sign-in and UI pieces, and adds a listener that moves vip to the current user
 * and clears the store on sign-out. The refresh paths refetch the profile, carry on if that fails,
 * and finish in syncVip, which saves perks under the user id. Foreground work waits until privacy
 * is accepted.
 */
package ej.easyjoy.toolsoundtest.account

import android.app.Activity
import android.content.Context
import app.account.Auth
import app.account.NmSignInResult
import app.account.Session
import billing.Checkout
import billing.Pay
import billing.Vip
import com.velteria.nm.account.ui.NmAccount
import ej.easyjoy.toolsoundtest.DataShare
import ej.easyjoy.toolsoundtest.user.WaitIndicator
import account.ui.NmAccountForeground
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import nmclient.NmClient
import viewfactory.ViewFactoryRegistry

/**
 * NoiseChecker account entry point.
 */
object AccountManager {
    private const val KEY_LEGACY_CHECKED = "nm_account_legacy_checked_v1"
    private const val KEY_UPGRADE_TIP = "nm_account_upgrade_tip_pending"
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    lateinit var pay: Pay
        private set
    lateinit var vip: Vip
        private set

    @Volatile
    private var lastRefreshMs: Long = 0L

    // Drops a locally stored account that no longer matches the current session.
    private fun migrateLegacySession() {
        // On later runs, a stored key with no signed-in session is cleared in the background.
        if (DataShare.getBooleanValue(KEY_LEGACY_CHECKED, false)) {
            if (!isSignedIn() && LocalAccountStore.currentKey().isNotEmpty()) {
                scope.launch { LocalAccountStore.clear() }
            }
            return
        }
        // The flag is written before the comparison, so the mismatch check runs only on the first
        // call that sees it unset.
        DataShare.putValue(KEY_LEGACY_CHECKED, true)
        val stored = LocalAccountStore.currentKey()
        if (stored.isEmpty()) return
        // A null session user also counts as a mismatch here, so it raises the upgrade tip and
        // clears the store.
        if (getSession().getCurrentUserId() != stored) {
            DataShare.putValue(KEY_UPGRADE_TIP, true)
            scope.launch { LocalAccountStore.clear() }
        }
    }

    /**
     * Returns true at most once for each time the tip flag is set, because reading it also resets
     * it.
     */
    fun consumeUpgradeTip(): Boolean {
        if (!DataShare.getBooleanValue(KEY_UPGRADE_TIP, false)) return false
        DataShare.putValue(KEY_UPGRADE_TIP, false)
        return true
    }

    fun getSession(): Session = Auth.session

    /**
     * Reads pay on first access, so it must not be touched before init has assigned pay.
     */
    val checkout: Checkout by lazy {
        Checkout(
            pay = pay,
            nativeProviders = NativeSocialAuth.providers.compositeProvider,
            onBillingSuccess = { syncVip() },
        )
    }

    fun init(context: Context) {
        // Repeat calls return before pay and vip are rebuilt or listeners are added again.
        if (NmClient.isReady()) return
        val client = NmClient.create(context, AccountConfig.identity(context))
        Auth.attach(client)
        pay = Pay(
            appId = client.appId,
            productId = "noisechecker",
            tokenProvider = Auth.session.getTokenProvider(),
            orderTransport = client.registry::getOrRegister,
        )
        vip = Vip(
            pay = pay,
            store = client.store,
            http = client.http,
            productId = "noisechecker",
            userIdProvider = { getSession().getCurrentUserId() },
        )

        NativeSocialAuth.init(context)
        CarrierOneTap.register()
        NmAccount.install(context, AccountUiHost)
        ViewFactoryRegistry.register(WaitIndicator::create)

        // The perks follow the session's user; once the session ends the stored account is
        // cleared on the IO scope.
        Auth.session.addSignInListener { userId ->
            vip.setUserId(userId)
            if (userId == null) scope.launch { LocalAccountStore.clear() }
        }

        // Runs last, after Auth.attach, because it reads the session's current user.
        migrateLegacySession()
    }

    suspend fun onSignedIn(result: NmSignInResult) {
        LocalAccountStore.saveProfile(result.profile)
        syncVip()
    }

    fun isSignedIn(): Boolean = getSession().isSignedIn

    fun isVip(): Boolean =
        isSignedIn() && vip.hasPerk("vipsub")

    /**
     * Returns null when signed out. A failed profile fetch is swallowed, and the VIP sync still
     * runs.
     */
    suspend fun refresh(): Boolean? {
        if (!isSignedIn()) return null
        runCatching {
            val profile = getSession().fetchProfile()
            LocalAccountStore.saveProfile(profile)
        }
        return syncVip()
    }

    fun refreshAsync() {
        scope.launch { refresh() }
    }

    suspend fun refreshIfStale(): Boolean {
        val now = System.currentTimeMillis()
        // Throttles to one refresh per 30 × 60 × 1000 = 1,800,000 ms. The stamp is set before
        // fetching, so a failed attempt still waits out the window.
        if (!isSignedIn() || now - lastRefreshMs < 30 * 60 * 1000L) return false
        lastRefreshMs = now
        runCatching {
            val profile = getSession().refreshProfile()
            if (profile != null) {
                LocalAccountStore.saveProfile(profile)
            }
        }
        syncVip()
        return true
    }

    suspend fun syncVip(): Boolean? {
        // Returns null and saves nothing when no user is signed in or the perk fetch yields null.
        val uid = getSession().getCurrentUserId() ?: return null
        val perks = vip.fetchPerks() ?: return null
        val vipNow = isVip()
        VipPerks.onSynced(uid, vipNow)
        LocalAccountStore.saveVip(uid, perks)
        return vipNow
    }

    suspend fun signOut() {
        getSession().signOut()
        LocalAccountStore.clear()
    }

    fun onForeground(activity: Activity, scope: CoroutineScope) {
        // Until privacy is accepted, neither the account foreground work nor the pending-payment
        // resume runs.
        if (!AccountConfig.privacyAccepted()) return
        NmAccountForeground.onResume(activity, scope)
        PendingPayment.resume(activity)
    }

    fun onBackground() {
        NmAccountForeground.release()
    }
}
