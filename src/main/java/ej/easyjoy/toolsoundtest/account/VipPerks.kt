package ej.easyjoy.toolsoundtest.account

import ej.easyjoy.common.newAd.AdManager
import ej.easyjoy.toolsoundtest.DataShare

/**
 * Keeps the persisted VIP perks (ad hiding, noise recording) in line with
 * the signed-in user's VIP state. The active-user marker records which user
 * the perks were last granted for.
 */
internal object VipPerks {

    private const val KEY_VIP_USER = "vip_perks_active_user"

    /**
     * Reconciles perks after a sync for [userKey]: grants them once per user
     * when [vip], otherwise clears the active-user marker.
     */
    fun onSynced(userKey: String, vip: Boolean) {
        // Null and "" both mean no user currently holds perks.
        val active = DataShare.getString(KEY_VIP_USER, "")
        if (vip) {
            // Granted once per user, so repeated syncs do not hide ads again. A different VIP user
            // triggers a fresh grant.
            if (active != userKey) {
                DataShare.putValue("ad_hide_state", true)
                AdManager.instance.hideShownAds()
                DataShare.putString(KEY_VIP_USER, userKey)
            }
        } else if (!active.isNullOrEmpty()) {
            // not VIP: forget the marker
            DataShare.putString(KEY_VIP_USER, "")
        }
    }

    /** True when the session carries no VIP flag and the account is not VIP. */
    fun isKnownNonVip(): Boolean = !AccountManager.getSession().hasVipFlag && !AccountManager.isVip()

    /** Remove perks when no VIP grant backs them; returns whether they were reset. */
    fun resetIfNotVip(): Boolean {
        // Either a session VIP flag or account VIP keeps the perks untouched.
        if (!isKnownNonVip()) return false
        DataShare.putValue("ad_hide_state", false)
        DataShare.putValue("noise_record_state", false)
        DataShare.putValue("more_ad_show_state", true)
        // The marker is written only when set, avoiding a needless write.
        if (!DataShare.getString(KEY_VIP_USER, "").isNullOrEmpty()) {
            DataShare.putString(KEY_VIP_USER, "")
        }
        return true
    }
}
