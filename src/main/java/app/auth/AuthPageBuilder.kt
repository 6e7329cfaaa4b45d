/*
 * Builds the GenAuth SDK authorization page: buildThemeConfig creates a custom content view (a
 * sheet with rounded top corners, a close icon and an outlined secondary button) and a
 * GenAuthThemeConfig that places the number, privacy text, checkbox and login button. createLayout
 * stores the sheet in root, which relayoutFromRoot and updateAuthViews need, so those do nothing
 * before buildThemeConfig has run. Once the sheet is attached, it restyles the SDK's own login
 * button and checkbox. On every global layout it resizes the sheet and moves the secondary button
 * under the login button. Cancel actions go through onCancel: true for close and back, false for
 * the secondary button.
 */
package app.auth

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import auth.carrier.AuthPage
import com.cmic.gen.sdk.auth.GenAuthnHelper
import com.cmic.gen.sdk.view.GenAuthThemeConfig
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Builds the GenAuth theme config and the custom content view of the
 * authorization page.
 */
class AuthPageBuilder(
    private val context: Context,
    private val helper: GenAuthnHelper,
    private val page: AuthPage,
    private val style: NmCarrierCmccStyle,
    private val onCancel: (isCloseClick: Boolean) -> Unit,
) {

    /**
     * Only the background, text and icon colors change with isDark; primary, button text and link
     * colors come from style in both themes.
     */
    private val isDark = page.isDark

    private val bg = if (isDark) 0xFF2C2C2E.toInt() else 0xFFFFFFFF.toInt()
    private val textColor = if (isDark) 0xFFEDEDED.toInt() else 0xFF222222.toInt()
    private val iconColor = if (isDark) 0xFF9E9E9E.toInt() else 0xFF888888.toInt()
    private val primary = style.primaryColor
    private val buttonTextColor = style.buttonTextColor
    private val linkColor = style.linkColor
    private val displayMetrics = context.resources.displayMetrics
    /**
     * Falls back to 1 when the configuration reports zero or less, because scaledDp divides by it.
     */
    private val fontScale = context.resources.configuration.fontScale.takeIf { it > 0f } ?: 1f
    /**
     * Caps text growth: a system font scale of 1.5 gives 1.3, and a scale of 1.0 gives 1.0.
     */
    private val autoSizeScale = min(fontScale, AUTO_SIZE_FONT_SCALE)
    /**
     * Stays null until createLayout runs; relayoutFromRoot and updateAuthViews return early while
     * it is null.
     */
    private var root: RelativeLayout? = null
    private var titleText: TextView? = null
    /**
     * The global layout listener fires many times, so this flag limits shrinkTitle to a single
     * run.
     */
    private var titleShrunk = false

    private companion object {
        const val AUTO_SIZE_FONT_SCALE = 1.3f
    }

    /**
     * At font scales up to 1.3 this returns dp unchanged; at 1.5, 12 becomes round(12*1.3/1.5)=10,
     * so a size later multiplied by the font scale ends near 12*1.3. The result is at least 1.
     */
    private fun scaledDp(dp: Int): Int =
        (dp * autoSizeScale / fontScale).roundToInt().coerceAtLeast(1)

    private fun createLayout(): View {
        val radius = dp(16).toFloat()
        root = RelativeLayout(context).apply {
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
            )
            background = GradientDrawable().apply {
                setColor(bg)
                // The pairs are ordered top-left, top-right, bottom-right, bottom-left, so only
                // the top corners are rounded.
                cornerRadii = floatArrayOf(
                    radius, radius, radius, radius, 0f, 0f, 0f, 0f
                )
            }

            val close = ImageView(context).apply {
                setImageResource(Drawables.close)
                setColorFilter(iconColor)
                scaleType = ImageView.ScaleType.CENTER
                contentDescription = null
                setOnClickListener { onCancel(true) }
            }
            addView(
                close,
                RelativeLayout.LayoutParams(dp(44), dp(44)).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_END)
                    rightMargin = dp(4)
                    topMargin = dp(4)
                },
            )

            val title = TextView(context).apply {
                titleText = this
                text = page.otherButtonText
                setTextColor(if (isDark) textColor else primary)
                // DIP units ignore the system font scale, so the capped scale is applied by hand
                // here.
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f * autoSizeScale)
                gravity = Gravity.CENTER
                maxLines = 1

                background = GradientDrawable().apply {
                    setColor(Color.TRANSPARENT)
                    setStroke(
                        dp(1),
                        if (isDark) 0xFF5A5A5E.toInt() else (primary and 0x00FFFFFF or 0x66000000.toInt()),
                    )
                    cornerRadius = dp(48) / 2f
                }

                setOnClickListener { onCancel(false) }
            }
            addView(
                title,
                RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dp(48)).apply {
                    leftMargin = dp(24)
                    rightMargin = dp(24)
                    // This is only a starting position; relayoutFromRoot replaces it with a margin
                    // measured from the login button.
                    topMargin = dp(156)
                },
            )

            // Once attached, style the SDK's login button and checkbox, and
            // keep the sheet and this button in line with the SDK layout.
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // rootView reaches the SDK's views outside this sheet; post runs the styling
                    // in a later main-thread message after attach.
                    v.post { v.rootView.styleFromRoot() }
                    // The listener is never removed and runs on every layout pass, so the relayout
                    // steps skip work when nothing changed.
                    v.viewTreeObserver.addOnGlobalLayoutListener {
                        v.rootView.relayoutFromRoot()
                    }
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }
        return root!!
    }

    // Sizes the sheet to end below the privacy text, and places the
    // secondary button below the SDK's login button.
    private fun View.relayoutFromRoot() {
        val layout = root ?: return
        // All offsets below are relative to the sheet's top, so 0 is its top edge.
        val rootTop = ViewUtils.getWindowLocation(layout)[1]
        // Views with zero height have not been measured yet and are skipped. The sheet height
        // becomes the privacy text's bottom plus 24dp.
        ViewUtils.findTextViewContaining(this, page.privacyName)?.takeIf { it.height > 0 }?.let { text ->
            DialogSizer.limitDialogHeight(layout, bottomAbove(rootTop, text) + dp(24))
        }
        ViewUtils.findTextViewExact(this, page.loginButtonText)?.takeIf { it.width > 0 }?.let { title ->
            shrinkTitle(title)
            val button = ViewUtils.findClickableAncestor(title, this)
            // The clickable ancestor is used because the button's outer box may be larger than its
            // label.
            titleText?.setTopMargin(bottomAbove(rootTop, button) + dp(12))
        }
    }

    private fun shrinkTitle(title: TextView) {
        if (titleShrunk) return
        titleShrunk = true
        title.maxLines = 1
        // Allows 80dp of side space. On a 360dp screen at density 3 the space is 840px; a 1000px
        // label is scaled to 0.84 of its size.
        val availPx = (screenWidthDp - 80) * displayMetrics.density
        val textPx = title.paint.measureText(title.text.toString())
        if (textPx > availPx) {
            val current = title.textSize
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, current * availPx / textPx)
        }
    }

    private fun View.setTopMargin(topMargin: Int) {
        val params = layoutParams as? RelativeLayout.LayoutParams ?: return
        // Returning on an equal value avoids assigning layoutParams, and so requesting layout,
        // from inside the global layout callback on every pass.
        if (params.topMargin == topMargin) return
        params.topMargin = topMargin
        layoutParams = params
    }

    private fun bottomAbove(rootTop: Int, view: View): Int =
        ViewUtils.getWindowLocation(view)[1] - rootTop + view.height

    // Rounds and colors the SDK's login button and tints its checkbox.
    private fun View.styleFromRoot() {
        rootView.applyAccentButton()
        rootView.tintCheckbox()
    }

    private fun View.tintCheckbox() {
        val cb = ViewUtils.findCheckBox(this) ?: return
        // The first matching state set wins: a checked box gets primary, and the empty set matches
        // every other state and gets gray.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(),
        )
        val colors = intArrayOf(
            primary,
            if (isDark) 0xFF666666.toInt() else 0xFFBBBBBB.toInt(),
        )
        cb.backgroundTintList = ColorStateList(states, colors)
    }

    private fun View.applyAccentButton() {
        val button = ViewUtils.findTextViewExact(this, page.loginButtonText) ?: return
        // This replaces the background of the clickable container, not of the label itself.
        ViewUtils.findClickableAncestor(button, this).background = GradientDrawable().apply {
            setColor(primary)
            cornerRadius = dp(48) / 2f
        }
    }

    /**
     * template is what the SDK receives; shown has the real carrier name and is only measured for
     * height.
     */
    private class PrivacyText(val template: String, val shown: String)

    private fun buildPrivacyText(carrier: String): PrivacyText {
        /**
         * In Chinese the carrier name is wrapped in book title marks, and styleCarrierTitle strips
         * them first so they do not double.
         */
        val isZh = page.language.startsWith("zh")
        fun format(carrierText: String) = page.privacyTemplate
            .replace(
                "{carrier}",
                if (isZh) "\u300A$carrierText\u300B" else carrierText,
            )
            .replace("{terms}", page.termsName)
            .replace("{privacy}", page.privacyName)
        /**
         * The template keeps a fixed $$-delimited term in the carrier slot, while shown uses the
         * real title so the measured height matches the displayed text.
         */
        return PrivacyText(format("\$\$\u8fd0\u8425\u5546\u6761\u6b3e\$\$"), format(carrier))
    }

    fun updateAuthViews() {
        // This does nothing if the sheet was never created or its root view is not a ViewGroup;
        // the overlay is shown over the login button with the loading text.
        val group = root?.rootView as? ViewGroup ?: return
        ViewUtils.showBusyOverlay(
            group, ViewUtils.findTextViewExact(group, page.loginButtonText), page.loadingText, buttonTextColor
        )
    }

    fun buildThemeConfig(): GenAuthThemeConfig {
        // Resolved first because the privacy text and the window height computed from it depend on
        // it.
        val carrier = styleCarrierTitle()
        val privacy = buildPrivacyText(carrier)
        val builder = GenAuthThemeConfig.Builder()
            .setStatusBar(Color.TRANSPARENT, ViewUtils.isLightStatusBar(context))
            .setAuthContentView(createLayout())
            .setFitsSystemWindows(false)
            .setAuthPageWindowMode(
                -1, DialogSizer.calculateTextHeight(
                    context,
                    privacy.shown,
                    scaledDp(12),
                    screenWidthDp - 72,
                    244,
                ),
            )
            .setWindowBottom(1)
            .setThemeId(Themes.authPage)
            .setNumberSize(scaledDp(24), true)
            .setNumberColor(textColor)
            .setNumFieldOffsetY(40)
            .setPrivacyAlignment(
                privacy.template,
                arrayOf(page.privacyName, page.termsName),
                arrayOf(page.privacyUrl, page.termsUrl),
            )
            .setPrivacyText(scaledDp(12), iconColor, linkColor, false, false)
            .setClauseColor(iconColor, linkColor)
            .setPrivacyBookSymbol(false)
            .setPrivacyMargin(24, 24)
            .setCheckBoxImgPath(
                "nm_carrier_cmcc_check_on",
                "nm_carrier_cmcc_check_off",
                16,
                16,
            )
            .setCheckBoxLocation(0)
            .setPrivacyOffsetY(220)
            .setPrivacyState(false)
            .setLogBtnImgPath("nm_carrier_cmcc_login_btn")
            .setLogBtnText(page.loginButtonText, buttonTextColor, scaledDp(17), false)
            .setLogBtn(screenWidthDp - 48, 48)
            .setLogBtnMargin(24, 24)
            .setLogBtnOffsetY(96)
            .setAppLanguageType(languageType(page.language))
            .setBackButton(true)
            .setGenBackPressedListener { onCancel(true) }

        // With confirm texts, a login tap opens AgreementDialog, and the SDK is told to go on only
        // from its accept callback. When style.confirm is null, setCheckTipText is set instead.
        style.confirm?.let { texts ->
            builder.setGenAuthLoginListener { ctx, callBack ->
                val operatorType = getOperatorType(ctx)
                AgreementDialog(
                    ctx, texts, page, operatorType,
                    isDark, linkColor, textColor,
                ).showAgreementDialog {
                    callBack.onAuthLoginCallBack(true)
                }
            }
        } ?: builder.setCheckTipText(page.checkTipText)

        return builder.build()
    }

    private fun styleCarrierTitle(): String {
        // Uses the current operator's entry, then entry 1, then an empty string. Book title marks
        // and quotes at either end are trimmed.
        return (style.confirm?.carrierTerms
            ?.get(getOperatorType(context))
            ?: style.confirm?.carrierTerms?.get(1)
            ?: ""
                ).trim('\u300A', '\u300B', '"')
    }

    /**
     * Whole dp, truncated; for example, 1080px at density 2.75 gives 392.
     */
    private val screenWidthDp: Int get() = (displayMetrics.widthPixels / displayMetrics.density).toInt()

    /**
     * Only exact matches map: "en-US" or "zh-Hans" fall through to 0.
     */
    private fun languageType(lang: String): Int = when (lang) {
        "zh-Hant" -> 1
        "en" -> 2
        else -> 0
    }

    /**
     * A thrown exception, a null result or a missing or non-numeric operatortype all yield 0.
     */
    private fun getOperatorType(context: Context): Int =
        runCatching { helper.getNetworkType(context)?.optString("operatortype")?.toIntOrNull() }
            .getOrDefault(0) ?: 0

    /**
     * Truncates toward zero, so dp(1) at density 0.75 gives 0.
     */
    private fun dp(dp: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), displayMetrics
    ).toInt()
}
