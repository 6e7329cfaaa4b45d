/*
 * Extension properties that find the content LinearLayout and the mask view on an activity, a
 * fragment's view or a dialog. They call findViewById on every access. The fragment versions go
 * through requireView, so they need a created view.
 */
package ej.easyjoy.toolsoundtest

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.kwad.sdk.R

internal val Activity.content: LinearLayout get() = findViewById(R.id.content)

internal val Activity.mask: View get() = findViewById(ej.easyjoy.noisechecker.cn.R.id.mask)

internal val Fragment.content: LinearLayout get() = requireView().findViewById(R.id.content)

internal val Fragment.mask: View get() = requireView().findViewById(ej.easyjoy.noisechecker.cn.R.id.mask)

internal val Dialog.content: LinearLayout get() = findViewById(R.id.content)

internal val Dialog.mask: View get() = findViewById(ej.easyjoy.noisechecker.cn.R.id.mask)
