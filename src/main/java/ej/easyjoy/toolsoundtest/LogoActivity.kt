package ej.easyjoy.toolsoundtest

import android.app.Activity
import android.app.Dialog
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import ej.easyjoy.noisechecker.cn.R

/**
 * Lookup helpers by view id. Each access calls findViewById again. The Fragment versions throw
 * through requireView when no view exists.
 */
private val Activity.logo_ad: LinearLayout
    get() = findViewById(R.id.logo_ad)

private val Dialog.logo_ad: LinearLayout
    get() = findViewById(R.id.logo_ad)

private val Activity.custom_skip_button: ImageView
    get() = findViewById(R.id.custom_skip_button)

private val Dialog.custom_skip_button: ImageView
    get() = findViewById(R.id.custom_skip_button)

private val Fragment.logo_ad: LinearLayout
    get() = requireView().findViewById(R.id.logo_ad)

private val Fragment.custom_skip_button: ImageView
    get() = requireView().findViewById(R.id.custom_skip_button)
