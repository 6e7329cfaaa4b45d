/*
 * Typed view lookups for one settings layout, written three times as private extension properties
 * on Activity, Fragment and Dialog with the same names and result types. Each getter is inline and
 * calls findViewById with a fixed resource id every time it is read, so nothing is cached and each
 * read walks the view tree again. The static type of the receiver decides which of the three sets
 * a read uses.
 */
package ej.easyjoy.toolsoundtest.user

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment
import ej.easyjoy.noisechecker.cn.R

/**
 * Activity lookups search the content set by setContentView; reading before that, or when the id
 * is not in the layout, makes findViewById return null, and the non-null property type turns that
 * into an exception at the read.
 */
private val Activity.app_update_tips_view: android.widget.ImageView
    inline get() =  findViewById<android.widget.ImageView>(R.id.app_update_tips_view)

private val Activity.settings_about_us_view: android.widget.LinearLayout
    inline get() =  findViewById<android.widget.LinearLayout>(R.id.settings_about_us_view)

private val Activity.settings_comment_on_view: android.widget.FrameLayout
    inline get() =  findViewById<android.widget.FrameLayout>(R.id.settings_comment_on_view)

/**
 * Each name maps to one id, and that id is repeated in the Activity, Fragment and Dialog getters,
 * so renaming an id in the layout means changing three getters.
 */
private val Activity.settings_feedback_view: android.widget.FrameLayout
    inline get() =  findViewById<android.widget.FrameLayout>(R.id.settings_feedback_view)

private val Activity.settings_more_product_view: android.widget.FrameLayout
    inline get() =  findViewById<android.widget.FrameLayout>(R.id.settings_more_product_view)

private val Activity.settings_share_friend_view: android.widget.FrameLayout
    inline get() =  findViewById<android.widget.FrameLayout>(R.id.settings_share_friend_view)

private val Activity.settings_wechat_subscribe_view: android.widget.FrameLayout
    inline get() =  findViewById<android.widget.FrameLayout>(R.id.settings_wechat_subscribe_view)

private val Activity.subscribe_message_view: android.widget.TextView
    inline get() =  findViewById<android.widget.TextView>(R.id.subscribe_message_view)

private val Activity.subscribe_title_view: android.widget.TextView
    inline get() =  findViewById<android.widget.TextView>(R.id.subscribe_title_view)

/**
 * The generic argument must match the class the layout uses for this id; the lookup is unchecked,
 * so a mismatch fails with a ClassCastException where the value is read, not when the layout is
 * inflated.
 */
private val Activity.user_goods_recycler_view: ej.easyjoy.toolsoundtest.user.weight.CustomAllRecyclerView
    inline get() =  findViewById<ej.easyjoy.toolsoundtest.user.weight.CustomAllRecyclerView>(R.id.user_goods_recycler_view)

private val Activity.user_subscribe_button: android.widget.LinearLayout
    inline get() =  findViewById<android.widget.LinearLayout>(R.id.user_subscribe_button)

private val Activity.vip_details_group: android.widget.LinearLayout
    inline get() =  findViewById<android.widget.LinearLayout>(R.id.vip_details_group)

/**
 * Fragment lookups go through requireView, which throws IllegalStateException when the fragment
 * has no view, that is before onCreateView returns one or after onDestroyView; read them only
 * between those points.
 */
private val Fragment.app_update_tips_view: android.widget.ImageView
    inline get() =  requireView().findViewById<android.widget.ImageView>(R.id.app_update_tips_view)

private val Fragment.settings_about_us_view: android.widget.LinearLayout
    inline get() =  requireView().findViewById<android.widget.LinearLayout>(R.id.settings_about_us_view)

private val Fragment.settings_comment_on_view: android.widget.FrameLayout
    inline get() =  requireView().findViewById<android.widget.FrameLayout>(R.id.settings_comment_on_view)

private val Fragment.settings_feedback_view: android.widget.FrameLayout
    inline get() =  requireView().findViewById<android.widget.FrameLayout>(R.id.settings_feedback_view)

private val Fragment.settings_more_product_view: android.widget.FrameLayout
    inline get() =  requireView().findViewById<android.widget.FrameLayout>(R.id.settings_more_product_view)

private val Fragment.settings_share_friend_view: android.widget.FrameLayout
    inline get() =  requireView().findViewById<android.widget.FrameLayout>(R.id.settings_share_friend_view)

private val Fragment.settings_wechat_subscribe_view: android.widget.FrameLayout
    inline get() =  requireView().findViewById<android.widget.FrameLayout>(R.id.settings_wechat_subscribe_view)

private val Fragment.subscribe_message_view: android.widget.TextView
    inline get() =  requireView().findViewById<android.widget.TextView>(R.id.subscribe_message_view)

private val Fragment.subscribe_title_view: android.widget.TextView
    inline get() =  requireView().findViewById<android.widget.TextView>(R.id.subscribe_title_view)

/**
 * Keeping the returned view in a field holds on to the old instance after the fragment's view is
 * destroyed and recreated, while reading the property again finds the view in the current
 * hierarchy.
 */
private val Fragment.user_goods_recycler_view: ej.easyjoy.toolsoundtest.user.weight.CustomAllRecyclerView
    inline get() =  requireView().findViewById<ej.easyjoy.toolsoundtest.user.weight.CustomAllRecyclerView>(R.id.user_goods_recycler_view)

private val Fragment.user_subscribe_button: android.widget.LinearLayout
    inline get() =  requireView().findViewById<android.widget.LinearLayout>(R.id.user_subscribe_button)

private val Fragment.vip_details_group: android.widget.LinearLayout
    inline get() =  requireView().findViewById<android.widget.LinearLayout>(R.id.vip_details_group)

/**
 * Dialog lookups search the dialog's window, so they find views only once the dialog's content
 * view has been set; a missing id ends in the same null-check exception as in the Activity
 * variant.
 */
private val Dialog.app_update_tips_view: android.widget.ImageView
    inline get() =  findViewById<android.widget.ImageView>(R.id.app_update_tips_view)

private val Dialog.settings_about_us_view: android.widget.LinearLayout
    inline get() =  findViewById<android.widget.LinearLayout>(R.id.settings_about_us_view)

private val Dialog.settings_comment_on_view: android.widget.FrameLayout
    inline get() =  findViewById<android.widget.FrameLayout>(R.id.settings_comment_on_view)

private val Dialog.settings_feedback_view: android.widget.FrameLayout
    inline get() =  findViewById<android.widget.FrameLayout>(R.id.settings_feedback_view)

private val Dialog.settings_more_product_view: android.widget.FrameLayout
    inline get() =  findViewById<android.widget.FrameLayout>(R.id.settings_more_product_view)

private val Dialog.settings_share_friend_view: android.widget.FrameLayout
    inline get() =  findViewById<android.widget.FrameLayout>(R.id.settings_share_friend_view)

private val Dialog.settings_wechat_subscribe_view: android.widget.FrameLayout
    inline get() =  findViewById<android.widget.FrameLayout>(R.id.settings_wechat_subscribe_view)

private val Dialog.subscribe_message_view: android.widget.TextView
    inline get() =  findViewById<android.widget.TextView>(R.id.subscribe_message_view)

private val Dialog.subscribe_title_view: android.widget.TextView
    inline get() =  findViewById<android.widget.TextView>(R.id.subscribe_title_view)

private val Dialog.user_goods_recycler_view: ej.easyjoy.toolsoundtest.user.weight.CustomAllRecyclerView
    inline get() =  findViewById<ej.easyjoy.toolsoundtest.user.weight.CustomAllRecyclerView>(R.id.user_goods_recycler_view)

private val Dialog.user_subscribe_button: android.widget.LinearLayout
    inline get() =  findViewById<android.widget.LinearLayout>(R.id.user_subscribe_button)

private val Dialog.vip_details_group: android.widget.LinearLayout
    inline get() =  findViewById<android.widget.LinearLayout>(R.id.vip_details_group)
