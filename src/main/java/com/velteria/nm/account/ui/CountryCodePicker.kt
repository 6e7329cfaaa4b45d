package com.velteria.nm.account.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import java.util.Locale
import account.ui.DialogKit
import kit.TR

/**
 * Builds a tappable country-code button that opens a searchable country select dialog
 * (filter by region code or dial code).
 *
 * - The button shows the emoji flag and the dial code; each dialog row shows the flag, the dial code
 *   and the region code.
 * - [initial] is the initially selected entry, by default the one for the device's region.
 * - Returns the button [TextView] and a getter for the currently selected entry.
 */
fun DialogKit.createPicker(
    initial: CountryCodes.Entry = CountryCodes.findByCode(defaultCountry()),
): Pair<TextView, () -> CountryCodes.Entry> {
    var selected = initial
    val defaultRegion = defaultCountry()

    val button = createTextView("", 15f, style.textColor()).apply {
        gravity = Gravity.CENTER
        maxLines = 1
        background = roundedBackground(style.cardColor(), 30, style.strokeColor())
        minHeight = dp(44)
        setPadding(dp(12), 0, dp(10), 0)
    }
    fun updateText() {
        // Button: flag + dial code only.
        button.text = "${CountryCodes.formatEntry(selected, defaultRegion)} ${selected.dialCode}"
    }
    updateText()

    button.setOnClickListener {
        showDialog(selected, defaultRegion) {
            selected = it
            updateText()
        }
    }

    // Reads the current selection.
    val getter: () -> CountryCodes.Entry = { selected }
    return button to getter
}

/** Region code of the default locale, or null when it has none. */
fun DialogKit.defaultCountry(): String? =
    Locale.getDefault().country.takeIf { it.isNotEmpty() }

private fun DialogKit.showDialog(
    selected: CountryCodes.Entry,
    defaultRegion: String?,
    onPicked: (CountryCodes.Entry) -> Unit,
) {
    val dialog = Dialog(activity)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

    val container = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        background = roundedBackground(style.cardColor(), 15)
        setPadding(dp(16), dp(16), dp(16), dp(8))
    }

    // Title.
    val title = createTextView(getString(TR.COUNTRY_SELECT), 17f, style.textColor()).apply {
        gravity = Gravity.CENTER
    }
    container.addView(title)

    // Search input.
    val search = createEditText(getString(TR.SEARCH_HINT), InputType.TYPE_CLASS_TEXT)
    container.addView(search, topMarginParams(12))

    // List of country rows.
    var filtered = CountryCodes.getCountries()
    val adapter = object : BaseAdapter() {
        override fun getCount() = filtered.size
        override fun getItem(position: Int) = filtered[position]
        override fun getItemId(position: Int) = position.toLong()
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val entry = filtered[position]
            val row = (convertView as? TextView) ?: createTextView("", 16f, style.textColor()).apply {
                setPadding(dp(8), dp(12), dp(8), dp(12))
                background = rippleBackground(null)
            }
            row.text = "${CountryCodes.formatEntry(entry, defaultRegion)}  ${entry.dialCode}   ${entry.region}"
            // Highlight the currently selected entry.
            row.setTextColor(if (entry == selected) style.highlightColor() else style.textColor())
            return row
        }
    }

    val list = ListView(activity).apply {
        this.adapter = adapter
        divider = ColorDrawable(style.dividerColor())
        dividerHeight = 1
        setOnItemClickListener { _, _, position, _ ->
            onPicked(filtered[position])
            dialog.dismiss()
        }
    }
    container.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(360)).apply {
        topMargin = dp(8)
    })

    // Filter as the user types: match dial code or region code.
    search.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            val q = s?.toString()?.trim()?.removePrefix("+")?.uppercase() ?: ""
            filtered = if (q.isEmpty()) CountryCodes.getCountries()
            else CountryCodes.getCountries().filter { it.code.contains(q) || it.region.contains(q) }
            adapter.notifyDataSetChanged()
        }
    })

    dialog.setContentView(container)
    dialog.window?.run {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val width = activity.resources.displayMetrics.widthPixels - dp(44)
        setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    dialog.show()

    // Scroll the currently selected entry into view.
    val selIndex = CountryCodes.getCountries().indexOf(selected).coerceAtLeast(0)
    list.setSelection(selIndex)
}
