/*
 * View extensions that look up child views by id, such as the review menu entry used by the
 * history popup.
 */
package ej.easyjoy.toolsoundtest

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ej.easyjoy.noisechecker.cn.R

private fun View.getRoot(): LinearLayout = findViewById(com.kwad.sdk.R.id.root)
 val View.comment_on_us_menu: TextView get() = findViewById(R.id.comment_on_us_menu)
