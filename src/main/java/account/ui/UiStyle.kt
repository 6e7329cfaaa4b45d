/*
 * Holds the colour scheme of the code-built account screens as ARGB Int values, with light
 * defaults (white background and cards, isDark false). As a data class it compares by value, and
 * copy() overrides single colours. Every member after the constructor reads a constructor field on
 * each call and holds no state of its own.
 */
package account.ui

import android.graphics.Color

/** Colours of the code-built account screens; the host may supply its own through `NmAccount.AccountHost.style`. */
data class UiStyle(
    val accentColor: Int = 0xFF2F80ED.toInt(),
    val textColor: Int = 0xFF222222.toInt(),
    val titleColor: Int = 0xFF111111.toInt(),
    val secondaryTextColor: Int = 0xFF666666.toInt(),
    val mutedColor: Int = 0xFF999999.toInt(),
    val backgroundColor: Int = Color.WHITE,
    val pageBackground: Int = 0xFFF4F5F7.toInt(),
    val cardColor: Int = Color.WHITE,
    val surfaceColor: Int = 0xFFEFF1F4.toInt(),
    val strokeColor: Int = 0xFFDDDDDD.toInt(),
    val dividerColor: Int = 0xFFEEEEEE.toInt(),
    val highlightColor: Int = 0xFF2F80ED.toInt(),
    val errorColor: Int = 0xFFE53935.toInt(),
    val inputFill: Int = 0xFFF6F7F9.toInt(),
    val inputStroke: Int = 0xFFDDDDDD.toInt(),
    val isDark: Boolean = false,
) {
    // The same colours under the names other callers use.
    val primaryText: Int get() = textColor
    /**
     * Because the aliases read the field each time, a copy() that changes secondaryTextColor also
     * changes secondaryText and textSecondary().
     */
    val secondaryText: Int get() = secondaryTextColor
    val accent: Int get() = accentColor
    fun accentColor(): Int = accentColor
    fun accent(): Int = accentColor
    fun textColor(): Int = textColor
    fun textPrimary(): Int = textColor
    fun textSecondary(): Int = secondaryTextColor
    fun secondaryTextColor(): Int = secondaryTextColor
    fun cardColor(): Int = cardColor
    fun strokeColor(): Int = strokeColor
    /**
     * Returns surfaceColor, not backgroundColor or pageBackground.
     */
    fun surface(): Int = surfaceColor
    fun pageBackground(): Int = pageBackground
    fun errorColor(): Int = errorColor
    fun dividerColor(): Int = dividerColor
    /**
     * highlightColor is its own field. It starts equal to accentColor, but changing one does not
     * change the other.
     */
    fun highlightColor(): Int = highlightColor
}
