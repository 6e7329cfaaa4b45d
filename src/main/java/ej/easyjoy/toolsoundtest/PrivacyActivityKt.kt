/*
 * Extension properties that find the WebView with id web_view on an activity, a fragment's view or
 * a dialog, looking it up on every access.
 */
package ej.easyjoy.toolsoundtest

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.webkit.WebView

import androidx.fragment.app.Fragment

import ej.easyjoy.noisechecker.cn.R

internal val Activity.web_view: WebView get() = findViewById(R.id.web_view)

internal val Fragment.web_view: WebView get() = requireView().findViewById(R.id.web_view)

internal val Dialog.web_view: WebView get() = findViewById(R.id.web_view)
