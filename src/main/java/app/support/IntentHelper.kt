/*
 * Builds support intents and link strings: a mailto SENDTO email intent, a plain-text share
 * chooser, a generic ACTION_VIEW intent and a custom-scheme group link. toMailto and
 * buildQqGroupUrl reject empty input through require.
 */
package app.support

import android.content.Intent
import android.net.Uri
import java.net.URLEncoder

object IntentHelper {

    fun createEmailIntent(address: String): Intent =
        Intent(Intent.ACTION_SENDTO, Uri.parse(toMailto(address)))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(address))

    fun toMailto(email: String): String {
        require(email.isNotEmpty()) { "email" }
        return "mailto:$email"
    }

    fun buildQqGroupUrl(key: String): String {
        require(key.isNotEmpty()) { "key" }
        val webUrl = "http://qm.qq.com/cgi-bin/qm/qr?from=app&p=android&jump_from=webapi&k=$key"
        // The whole web URL, including its own query, is form-encoded so it survives as one url
        // parameter.
        val encoded = URLEncoder.encode(webUrl, "UTF-8")
        return "mqqopensdkapi://bizAgent/qm/qr?url=$encoded"
    }

    fun createShareChooser(text: String, chooserTitle: String): Intent =
        Intent.createChooser(
            Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text),
            chooserTitle,
        )

    fun createViewIntent(uri: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(uri))
}
