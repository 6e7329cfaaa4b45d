/*
 * Extension properties that find the CustomTitleBar with id custom_titleBar on an activity, a
 * fragment's view or a dialog, on each access.
 */
package ej.easyjoy.toolsoundtest

import android.app.Activity
import android.app.Dialog
import android.view.View

import androidx.fragment.app.Fragment

import ej.easyjoy.noisechecker.cn.R

internal val Activity.custom_titleBar: CustomTitleBar get() = findViewById(R.id.custom_titleBar)

internal val Fragment.custom_titleBar: CustomTitleBar get() = requireView().findViewById(R.id.custom_titleBar)

internal val Dialog.custom_titleBar: CustomTitleBar get() = findViewById(R.id.custom_titleBar)
