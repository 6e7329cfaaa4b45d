// Stand-in for the in-house notice library, which can't be had: loads the signed-in account's
// deletion state from the account service and words the notice for a scheduled deletion.
package notice

import android.content.Context
import app.account.Auth
import uikit.AvatarLoader

object DeletionNoticeLoader {
    /** The notice text while a deletion is scheduled; null when none is, or when it can't be read. */
    suspend fun loadNotice(context: Context): String? {
        val links = runCatching { Auth.syncService.deletion.linkedIdentities() }.getOrNull() ?: return null
        return AvatarLoader.describe(context, links)
    }
}
