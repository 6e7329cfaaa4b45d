/*
 * Single-method interface, so callers can pass a lambda testing an Activity.
 */
package app.support

import android.app.Activity

fun interface OfficialAccountCheck {
    fun matches(activity: Activity): Boolean
}
