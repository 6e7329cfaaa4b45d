/*
 * Builds and shows a non-cancelable consent dialog made of a rounded vertical layout holding a
 * title, a message with clickable links, a divider and a two-button row. buildPrivacyText puts the
 * message together from the supplied texts, the carrier index and the page's policy names and
 * URLs. addLinkSpan appends each link and makes it clickable. createButton and createCornerRipple
 * give the buttons ripple backgrounds whose rounded corners match the dialog's bottom corners.
 * Only the agree button invokes the callback, and it does so after dismissing.
 */
package app.auth

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import auth.carrier.AuthPage
import kotlin.math.min

/**
 * Agreement prompt shown before authorization. Links the carrier's privacy terms
 * (when the carrier is known) and the page's two policy links; [onAgree] runs
 * only after the user agrees.
 */
class AgreementDialog(
    private val context: Context,
    private val texts: NmCarrierCmccStyle.ConfirmTexts,
    private val page: AuthPage,
    private val carrierIndex: Int,
    private val darkMode: Boolean,
    private val linkColor: Int,
    private val textColor: Int,
) {

    /**
     * Each call builds a fresh Dialog and view tree; nothing is kept between calls.
     */
    fun showAgreementDialog(onAgree: () -> Unit) {
        val dialog = Dialog(context).apply {
            // With back and outside touches both disabled, the dialog closes only through the two
            // buttons.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        val dividerColor = if (darkMode) 0xFF3A3A3C.toInt() else 0xFFF0F0F0.toInt()
        val dialogBg = if (darkMode) 0xFF2C2C2E.toInt() else Color.WHITE

        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = GradientDrawable().apply {
                setColor(dialogBg)
                cornerRadius = dpToPx(15).toFloat()
            }
            // Clipping to the rounded background's outline keeps child views, such as the buttons
            // and their ripples, from drawing past the 15dp corners.
            clipToOutline = true
        }

        // Title
        val title = TextView(context).apply {
            text = texts.title
            setTextColor(textColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            typeface = MEDIUM_TYPEFACE
            gravity = Gravity.CENTER
        }
        content.addView(title, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply { topMargin = dpToPx(20) })

        // The message gets 15dp on the sides and top and a larger 20dp gap above the divider.
        val msgParams: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        msgParams.setMargins(
            dpToPx(15),
            dpToPx(15),
            dpToPx(15),
            dpToPx(20),
        )
        content.addView(TextView(context).apply {
            this.text = buildPrivacyText()
            setTextColor(textColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setLineSpacing(0f, 1.3f)
            // LinkMovementMethod is what routes taps to the ClickableSpans, and a transparent
            // highlight hides the tap flash on the link.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }, msgParams)

        // Horizontal divider above buttons
        content.addView(
            View(context).apply { setBackgroundColor(dividerColor) },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1),
        )

        // Bottom buttons row
        val btnRow = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

        // Cancel only dismisses, so the callback never runs on this path.
        val btnCancel = createButton(texts.cancel, Corner.BOTTOM_LEFT) { dialog.dismiss() }
        // Width 0 with weight 1 on both buttons splits the row equally around the 1px divider.
        btnRow.addView(
            btnCancel,
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f),
        )

        // Vertical divider between buttons
        btnRow.addView(
            View(context).apply { setBackgroundColor(dividerColor) },
            LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT),
        )

        val btnConfirm = createButton(texts.agree, Corner.BOTTOM_RIGHT) {
            // Dismissing first means the callback runs with the dialog already closed.
            dialog.dismiss()
            onAgree()
        }
        btnRow.addView(
            btnConfirm,
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f),
        )

        content.addView(
            btnRow,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ),
        )

        dialog.setContentView(content)
        // If the window is null, sizing is skipped. The transparent window background lets the
        // rounded content background show. Width is the smaller of 7/8 of the screen and 480dp,
        // e.g. a 1080px screen at density 3 gives min(945, 1440) = 945px.
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(
                min(
                    context.resources.displayMetrics.widthPixels * 7 / 8,
                    dpToPx(480),
                ),
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
        dialog.show()
    }

    private enum class Corner { BOTTOM_LEFT, BOTTOM_RIGHT }

    private fun createButton(text: String, corner: Corner, onClick: () -> Unit): TextView {
        return TextView(context).apply {
            this.text = text
            setTextColor(textColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            typeface = MEDIUM_TYPEFACE
            gravity = Gravity.CENTER
            setPadding(0, dpToPx(12), 0, dpToPx(12))
            background = createCornerRipple(corner)
            setOnClickListener { onClick() }
        }
    }

    /**
     * The result truncates toward zero, e.g. 15dp at density 2.75 is 41.25, which becomes 41px.
     */
    private fun dpToPx(dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    private fun createCornerRipple(corner: Corner): RippleDrawable {
        val radius = dpToPx(15).toFloat()
        // cornerRadii takes x,y pairs in the order top-left, top-right, bottom-right, bottom-left,
        // so the left button rounds only its bottom-left and the right button only its
        // bottom-right.
        val radii = when (corner) {
            Corner.BOTTOM_LEFT -> floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, radius, radius)
            Corner.BOTTOM_RIGHT -> floatArrayOf(0f, 0f, 0f, 0f, radius, radius, 0f, 0f)
        }
        val shape = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadii = radii
        }
        val ripple = if (darkMode) 0x33FFFFFF else 0x1A000000
        // The mask is null, so the shape is the ripple's content and its rounded bounds also limit
        // the ripple.
        return RippleDrawable(ColorStateList.valueOf(ripple), null, shape)
    }

    /** carrierIndex -> carrier privacy URL: 1 = China Mobile, 2 = China Unicom, 3 = China Telecom */
    private val CARRIER_URLS = mapOf(
        1 to "https://wap.cmpassport.com/uni-access/contactCm.html",
        2 to "https://wap.cmpassport.com/uni-access/contactCu.html",
        3 to "https://wap.cmpassport.com/uni-access/contactCt.html",
    )

    /**
     * The carrier link is added only when the term is non-empty and carrierIndex has a URL. An
     * index outside 1 to 3 leaves it out, so the text runs straight from startTips to the privacy
     * link.
     */
    private fun buildPrivacyText(): CharSequence {
        val carrierTerm = texts.carrierTerms[carrierIndex] ?: ""
        val carrierUrl = CARRIER_URLS[carrierIndex]
        return SpannableStringBuilder(texts.startTips).apply {
            if (carrierTerm.isNotEmpty() && carrierUrl != null) {
                addLinkSpan(this, carrierTerm, carrierUrl)
                append(texts.separator)
            }
            addLinkSpan(this, page.privacyName, page.privacyUrl)
            append(texts.and)
            addLinkSpan(this, page.termsName, page.termsUrl)
            append(texts.endTips)
        }
    }

    private fun addLinkSpan(builder: SpannableStringBuilder, text: String, url: String) {
        // The span covers exactly the text just appended, from the old length to the new one.
        // EXCLUSIVE_EXCLUSIVE keeps later appends, such as the separator, outside the link.
        val start = builder.length
        builder.append(text)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // runCatching swallows failures, such as no activity handling the URL, so a tap
                // cannot crash the host.
                runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
            }

            override fun updateDrawState(ds: TextPaint) {
                // Links take linkColor and have no underline.
                ds.color = linkColor
                ds.isUnderlineText = false
            }
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    companion object {
        /**
         * Created once and shared by the title and both buttons.
         */
        private val MEDIUM_TYPEFACE: Typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }
}
