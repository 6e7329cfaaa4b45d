/*
 * Looks up the web_view WebView by resource id for a Fragment (through requireView()), an Activity
 * or a Dialog, on every access.
 */
package ej.easyjoy.toolsoundtest.amusement

import android.app.Activity
import android.app.Dialog
import android.webkit.WebView
import androidx.fragment.app.Fragment
import ej.easyjoy.noisechecker.cn.R

internal val Fragment.web_view: WebView
    get() = requireView().findViewById(R.id.web_view)

private val Activity.web_view: WebView
    get() = findViewById(R.id.web_view)

private val Dialog.web_view: WebView
    get() = findViewById(R.id.web_view)
