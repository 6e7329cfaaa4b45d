package com.velteria.nm.account.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.Base64
import account.ui.IconRes
import account.SocialConnector

object ConnectorIcons {

    /** Built-in icons for well-known connector targets. */
    private val socialIcons = mapOf(
        "wechat" to IconRes.WECHAT,
        "qq" to IconRes.QQ,
        "alipay" to IconRes.ALIPAY,
        "apple" to IconRes.APPLE,
        "google" to IconRes.GOOGLE,
        "azuread" to IconRes.AZURE_AD,
        "facebook" to IconRes.FACEBOOK,
        "carrier" to IconRes.CARRIER,
    )

    /** Dark-mode icons; only Apple has a dedicated dark variant. */
    private val fallbackIcons = mapOf("apple" to IconRes.APPLE_DARK)

    /** Wraps an icon in a light rounded background so it stays visible on dark surfaces. */
    private fun wrapWithBackground(context: Context, drawable: Drawable): Drawable {
        val density = context.resources.displayMetrics.density
        val bg = GradientDrawable().apply {
            setColor(0xFFF2F2F2.toInt())
            cornerRadius = 6 * density
        }
        val inset = (3 * density).toInt()
        return LayerDrawable(arrayOf(bg, drawable)).apply {
            setLayerInset(1, inset, inset, inset, inset)
        }
    }

    /**
     * Icon for a connector.
     *
     * Selection order:
     *  1. host `socialIcon` override, 2. dark-mode asset (dark mode only), 3. built-in asset by target prefix,
     *  4. server logo decoded from a data URL ([SocialConnector.logoDark] preferred in dark mode,
     *     then [SocialConnector.logo]).
     * In dark mode the result is wrapped in a light background unless it is a custom dark logo.
     */
    fun getConnectorIcon(context: Context, connector: SocialConnector, isDark: Boolean): Drawable? {
        // A host-supplied icon wins outright.
        runCatching { NmAccount.host.socialIcon(context, connector.target) }.getOrNull()?.let { return it }

        val key = connector.target.substringBefore('-')

        // Dark mode: use the dedicated dark asset (e.g. the white Apple logo) when there is one.
        if (isDark) fallbackIcons[key]?.let { return context.getDrawable(it) }

        // Built-in asset by target prefix, else the server logo (dark variant preferred in dark mode).
        val logo = if (isDark) connector.logoDark ?: connector.logo else connector.logo
        val image = socialIcons[key]?.let { context.getDrawable(it) }
            ?: decodeDataUrl(context, logo)
            ?: return null
        // A custom dark logo already fits dark surfaces.
        val customDark = isDark && connector.logoDark != null && connector.logoDark != connector.logo &&
            socialIcons[key] == null
        return if (isDark && !customDark) wrapWithBackground(context, image) else image
    }

    /**
     * Decodes a generic data URL (`data:image/...;base64,...`) into a [Drawable].
     *
     * Returns null for SVG data, for URLs that are not base64-encoded data URLs and for undecodable data.
     */
    fun decodeDataUrl(context: Context, url: String?): Drawable? {
        if (url == null || !url.contains("data:image/") || url.contains("data:image/svg")) return null
        val comma = url.indexOf(',')
        if (comma <= 0) return null
        val meta = url.substring(0, comma)
        if (!meta.endsWith(";base64")) return null
        return runCatching {
            val bytes = Base64.decode(url.substring(comma + 1), Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.let { BitmapDrawable(context.resources, it) }
        }.getOrNull()
    }
}
