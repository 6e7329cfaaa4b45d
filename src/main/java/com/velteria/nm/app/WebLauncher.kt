package com.velteria.nm.app

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** Opens a web page for the support module. */
object WebLauncher {
    enum class OpenType {
        /** In the user's browser. */
        BROWSER,
    }

    /**
     * Opens [url] as [type] says; returns false when nothing can open it. [title] and [safeId]
     * (the accent color) are for in-app pages; the browser shows its own.
     */
    fun open(activity: Activity, title: String, url: String, safeId: Int, type: OpenType = OpenType.BROWSER): Boolean =
        when (type) {
            OpenType.BROWSER -> try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                true
            } catch (e: ActivityNotFoundException) {
                false
            }
        }
}
