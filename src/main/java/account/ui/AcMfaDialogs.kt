package account.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.text.InputType
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import account.EnableResult
import kotlinx.coroutines.CompletableDeferred

/**
 * MFA-related dialogs: the recovery code list and the TOTP setup flow.
 *
 * [totpSetup] suspends until the user dismisses the dialog (confirm or cancel).
 * Internally confirm/cancel callbacks bridge the dialog lifecycle to a
 * `CompletableDeferred`, so the flow collapses to a straight line in the caller.
 */
internal object AcMfaDialogs {

    /**
     * Show a modal listing the user's current recovery codes.
     *
     * Codes in [used] are rendered with strikethrough so the user can tell
     * consumed codes apart from fresh ones at a glance. The positive action
     * copies the unused codes to the clipboard.
     *
     * @param unusedOnly When `true`, the dialog uses the "only these codes are
     *   usable" wording instead of the neutral one.
     */
    fun codes(
        kit: DialogKit,
        codes: List<String>,
        used: Set<String> = emptySet(),
        unusedOnly: Boolean = false,
    ) {
        val leftContainer = LinearLayout(kit.activity).apply {
            orientation = LinearLayout.VERTICAL
            background = kit.roundedBackground(kit.style.cardColor, 10)
            setPadding(kit.dp(12), kit.dp(10), kit.dp(12), kit.dp(10))
        }
        // Codes are laid out two per row, so 10 codes give 5 rows. With an odd count, the last row
        // holds one cell that takes the full width.
        val rows = codes.chunked(2)
        for (row in rows) {
            val layerColumns = LinearLayout(kit.activity)
            for (code in row) {
                // Used codes get primaryText plus strikethrough, and unused codes get
                // secondaryText.
                val isUsed = code in used
                val cell = kit.createTextView(
                    code,
                    16f,
                    if (isUsed) kit.style.primaryText else kit.style.secondaryText,
                ).apply {
                    typeface = Typeface.MONOSPACE
                    gravity = Gravity.CENTER
                    if (isUsed) paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    setPadding(0, kit.dp(4), 0, kit.dp(4))
                }
                // Width 0 with weight 1 splits the row evenly between its cells.
                layerColumns.addView(cell, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
            leftContainer.addView(layerColumns)
        }
        // The positive action copies only the codes not in used, one per line.
        kit.showConfirmDialog(
            message = kit.formatString(R.string.recovery_codes_heading),
            viewList = listOf(leftContainer),
            positiveText = kit.formatString(if (unusedOnly) R.string.unused_recovery_codes_title else R.string.recovery_codes_title),
            negativeText = kit.formatString(R.string.close),
            onPositive = {
                copyToClipboard(kit, codes.filter { it !in used }.joinToString("\n"))
                true
            },
        )
    }

    /**
     * Walk the user through the TOTP enrolment flow: show QR + secret, then
     * an input field whose code is passed to [onVerify]. Resolves when the user
     * dismisses the dialog (verified or cancelled).
     */
    suspend fun totpSetup(
        kit: DialogKit,
        enable: EnableResult,
        onVerify: suspend (String) -> Unit,
    ): Boolean {
        // This becomes true after a confirmed, well-formed code, and false when the dialog is
        // dismissed first.
        val done = CompletableDeferred<Boolean>()
        val content = mutableListOf<View>()

        // QR code (best-effort).
        buildImageView(kit, enable.qrCode)?.let(content::add)

        // The browser link is added only when some activity can handle the URL, so the user never
        // gets a button that does nothing.
        val url = enable.url
        if (url != null) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (intent.resolveActivity(kit.activity.packageManager) != null) {
                val tonalBlue = kit.createTextView(
                    kit.formatString(R.string.open_in_browser),
                    15f,
                    kit.style.accent,
                ).apply {
                    gravity = Gravity.CENTER
                    setOnClickListener { openLink(this, kit, intent, it) }
                }
                content.add(tonalBlue)
            }
        }

        // Plain-text secret + copy button.
        content += kit.createTextView(
            kit.formatString(R.string.secret_label, formatCodeForDisplay(enable.secret)),
            14f,
            kit.style.primaryText,
        ).apply {
            gravity = Gravity.CENTER
            setTextIsSelectable(true)
        }

        // Copy puts the raw secret on the clipboard, not the four-character grouped display form.
        kit.createTextView(kit.formatString(R.string.copy), 14f, kit.style.accent).apply {
            gravity = Gravity.CENTER
            setOnClickListener { copyToClipboard(kit, enable.secret) }
        }.also(content::add)

        // Code input.
        val input: EditText = createEditText(
            kit,
            kit.formatString(R.string.code_hint),
            InputType.TYPE_CLASS_NUMBER,
        )
        content += input

        kit.showConfirmDialog(
            message = kit.formatString(R.string.verify_title),
            viewList = content,
            positiveText = kit.formatString(R.string.verify),
            onPositive = {
                val code = input.text.toString().trim()
                if (code.length != 6 || code.any { !it.isDigit() }) {
                    // After trimming, the input must be exactly 6 characters, all digits. Anything
                    // else only shows a toast and returns false.
                    kit.showToastResource(R.string.invalid_code)
                    false
                } else {
                    // onVerify runs to completion before done is resolved, so the caller's await
                    // returns only after verification finished.
                    onVerify(code)
                    done.complete(true)
                    true
                }
            },
            onDismiss = { if (!done.isCompleted) done.complete(false) },
        )
        // onDismiss completes with false only if nothing completed earlier, so a dismiss that
        // follows a successful confirm cannot turn true into false.
        return done.await()
    }

    // --- helpers ---

    private fun copyToClipboard(kit: DialogKit, value: String) {
        val cm = kit.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("nm", value))
        kit.showToastResource(R.string.copied)
    }

    /** Insert single spaces every 4 chars for easier manual reads/typing. */
    private fun formatCodeForDisplay(value: String): String =
        value.chunked(4).joinToString(" ")

    /** Decode the base64 QR code string into a bitmap-backed [ImageView]. */
    private fun buildImageView(kit: DialogKit, qrCode: String?): View? {
        // Keep only the payload after the data-URI `base64,` marker.
        val raw = qrCode?.substringAfter("base64,", "") ?: return null
        // A missing "base64," marker yields an empty string, so the dialog shows no QR image.
        if (raw.isEmpty()) return null
        // Malformed base64 throws and undecodable bytes give null. Either way the dialog is built
        // without the QR image.
        val bitmap: Bitmap = runCatching {
            val bytes = Base64.decode(raw, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }.getOrNull() ?: return null
        return ImageView(kit.activity).apply {
            setImageBitmap(bitmap)
            setBackgroundColor(Color.WHITE)
            setPadding(kit.dp(6), kit.dp(6), kit.dp(6), kit.dp(6))
            // Fixed 168dp square, centered within the vertical content list.
            layoutParams = LinearLayout.LayoutParams(kit.dp(168), kit.dp(168))
                .apply { gravity = Gravity.CENTER_HORIZONTAL }
        }
    }

    private fun openLink(
        button: TextView,
        kit: DialogKit,
        intent: Intent,
        anchor: View,
    ) {
        // A failed launch is swallowed, so tapping the link simply does nothing.
        runCatching { kit.activity.startActivity(intent) }
    }
}
