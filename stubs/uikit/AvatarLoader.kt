// Stand-in for the in-house UI kit library (uikit), which can't be had: keeps the account's bound
// identities and deletion state for the account screen, and describes a scheduled deletion.
package uikit

import account.IdentityLinks
import account.SocialIdentity
import android.content.Context
import ej.easyjoy.noisechecker.cn.R

object AvatarLoader {
    @Volatile var identities: Map<String, SocialIdentity> = emptyMap()
        private set
    @Volatile var links: IdentityLinks.LinkedIdentities? = null
        private set

    fun update(identities: Map<String, SocialIdentity>, links: IdentityLinks.LinkedIdentities?) {
        this.identities = identities
        this.links = links
    }

    /** The notice for a scheduled deletion, or null when none is scheduled. */
    fun describe(context: Context, links: IdentityLinks.LinkedIdentities): String? =
        if (links.isScheduled) context.getString(R.string.ac_deletion_scheduled, links.scheduledAt?.substringBefore('T') ?: "") else null
}
