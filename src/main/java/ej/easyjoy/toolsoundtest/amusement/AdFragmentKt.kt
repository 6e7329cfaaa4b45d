/*
 * Provides typed lookups of the four ad containers by resource id, as extension properties on
 * Fragment, Activity and Dialog. Each getter calls findViewById on every access and caches
 * nothing. The Fragment versions go through requireView(), which throws IllegalStateException
 * before a view exists or after it is destroyed. Only the Fragment versions are internal.
 */
package ej.easyjoy.toolsoundtest.amusement

import android.app.Activity
import android.app.Dialog
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import ej.easyjoy.noisechecker.cn.R

internal val Fragment.ad_container_1: LinearLayout
    get() = requireView().findViewById(R.id.ad_container_1)

internal val Fragment.ad_container_2: LinearLayout
    get() = requireView().findViewById(R.id.ad_container_2)

internal val Fragment.ad_container_3: LinearLayout
    get() = requireView().findViewById(R.id.ad_container_3)

internal val Fragment.banner_ad_container: LinearLayout
    get() = requireView().findViewById(R.id.banner_ad_container)

/**
 * The declared type is non-null. An id that is absent from the current layout therefore makes the
 * access throw instead of yielding null.
 */
private val Activity.ad_container_1: LinearLayout
    get() = findViewById(R.id.ad_container_1)

private val Activity.ad_container_2: LinearLayout
    get() = findViewById(R.id.ad_container_2)

private val Activity.ad_container_3: LinearLayout
    get() = findViewById(R.id.ad_container_3)

private val Activity.banner_ad_container: LinearLayout
    get() = findViewById(R.id.banner_ad_container)

private val Dialog.ad_container_1: LinearLayout
    get() = findViewById(R.id.ad_container_1)

private val Dialog.ad_container_2: LinearLayout
    get() = findViewById(R.id.ad_container_2)

private val Dialog.ad_container_3: LinearLayout
    get() = findViewById(R.id.ad_container_3)

private val Dialog.banner_ad_container: LinearLayout
    get() = findViewById(R.id.banner_ad_container)
