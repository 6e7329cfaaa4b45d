package ej.easyjoy.toolsoundtest

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ej.easyjoy.noisechecker.cn.R

private fun View.getRoot(): LinearLayout = findViewById(com.kwad.sdk.R.id.root)
 /**
  * Each access calls findViewById on the receiver. Nothing is cached, so every use searches the
  * view tree again.
  */
 val View.divider_view_1: View get() = findViewById(R.id.divider_view_1)
 val View.comment_on_us_menu: TextView get() = findViewById(R.id.comment_on_us_menu)
 val View.ad_menu: TextView get() = findViewById(R.id.ad_menu)
val View.product_menu: TextView get() = findViewById(R.id.product_menu)
