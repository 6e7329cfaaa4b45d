package com.velteria.nm.auth.hosted

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent

/**
 * The browser step of the hosted sign-in: opens the authorize URL in a Custom Tab (or a browser)
 * and returns RESULT_OK with the callback Uri once the page sends the browser back to the app's
 * scheme; RESULT_CANCELED when the user comes back without it.
 */
class NmAuthFlowActivity : Activity() {
    private var browserOpened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        browserOpened = savedInstanceState?.getBoolean(STATE_OPENED) ?: false
        // Started by the app's scheme itself (the callback) rather than by createIntent.
        if (intent?.data != null && intent.getStringExtra(EXTRA_URL) == null) {
            deliver(intent.data!!)
            return
        }
        if (browserOpened) {
            resumedOnce = true
            return
        }
        val url = intent?.getStringExtra(EXTRA_URL)
        if (url == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        val uri = Uri.parse(url)
        browserOpened = try {
            CustomTabsIntent.Builder().setShowTitle(true).build().launchUrl(this, uri)
            true
        } catch (e: ActivityNotFoundException) {
            runCatching { startActivity(Intent(Intent.ACTION_VIEW, uri)) }.isSuccess
        }
        if (!browserOpened) {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.data?.let { deliver(it) }
    }

    private var resumedOnce = false

    override fun onResume() {
        super.onResume()
        // The first resume follows onCreate; a later one without a callback means the user left the
        // browser.
        if (resumedOnce && !isFinishing) {
            setResult(RESULT_CANCELED)
            finish()
        }
        resumedOnce = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_OPENED, browserOpened)
    }

    private fun deliver(callback: Uri) {
        setResult(RESULT_OK, Intent().setData(callback))
        finish()
    }

    companion object {
        const val EXTRA_URL = "nm_auth_flow_url"
        private const val STATE_OPENED = "nm_auth_flow_opened"

        fun createIntent(context: Context, url: String): Intent =
            Intent(context, NmAuthFlowActivity::class.java).putExtra(EXTRA_URL, url)
    }
}
