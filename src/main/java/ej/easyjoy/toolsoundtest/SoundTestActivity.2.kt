package ej.easyjoy.toolsoundtest

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import ej.easyjoy.noisechecker.cn.R

/**
 * Each read repeats findViewById on this view's subtree, so a caller touching one view often
 * should hold it in a local.
 */
val View.record_menu: LinearLayout
    get() = findViewById(R.id.record_menu)
val View.record_vip_tips_view: ImageView
    get() = findViewById(R.id.record_vip_tips_view)
val View.record_switch: Switch
    get() = findViewById(R.id.record_switch)
val View.divider_view_1: View
    get() = findViewById(R.id.divider_view_1)
val View.history_menu: TextView
    get() = findViewById(R.id.history_menu)
val View.product_menu: TextView
    get() = findViewById(R.id.product_menu)
val View.calibration_menu: TextView
    get() = findViewById(R.id.calibration_menu)
val View.ad_menu: TextView
    get() = findViewById(R.id.ad_menu)
