/*
 * Builds three prompt dialogs in code: a confirmation, a rating request and an update notice. Each
 * one follows the same steps. It creates a `DialogBuilder` for its light or dark colors, creates
 * the `Dialog`, fills a rounded vertical container with text and buttons, sets that container as
 * content, styles the window and shows the dialog. Button callbacks dismiss the dialog themselves.
 * The rating dialog is different: its click handlers only store the user's choice in local
 * variables, and a single dismiss listener reports that choice once.
 */
package app.info

import android.app.Activity
import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

/**
 * PromptDialogs presents informational prompts: confirmations, update
 * availability, and app rating requests.
 */
object PromptDialogs {
  /**
   * showConfirmDialog displays a confirmation prompt with a cancel and a
   * confirm button. onConfirm runs only after the user confirms.
   */
  @JvmStatic
  fun showConfirmDialog(
      activity: Activity,
      title: String,
      message: String,
      confirm: String,
      buttonColor: Int,
      dark: Boolean,
      onConfirm: () -> Unit,
  ): Dialog {
    // The dialog is cancelable, so closing it with back or an outside tap dismisses it without
    // calling `onConfirm`.
    val builder = DialogBuilder(activity, dark)
    val dialog = builder.createDialog(cancelable = true)
    val container = builder.createContainer()

    container.addView(
        builder.createText(title, 18f, builder.titleColor).apply {
          gravity = Gravity.CENTER
        }
    )
    container.addView(
        builder.createText(message, 15f, builder.secondaryColor).apply {
          gravity = Gravity.CENTER
          setLineSpacing(0f, 1.2f)
        },
        builder.createTopMarginParams(12),
    )
    // The cancel button only dismisses. The confirm button dismisses first and then runs
    // `onConfirm`, so the callback runs with the dialog already closing.
    container.addView(
        builder.createButtonPair(
            activity.getString(Strings.cancel),
            { dialog.dismiss() },
            confirm,
            buttonColor,
            {
              dialog.dismiss()
              onConfirm()
            },
        ),
        builder.createTopMarginParams(20),
    )

    dialog.setContentView(container)
    // This runs after the content is set and before `show`. The window's transparent background
    // lets the container's rounded corners show instead of the default dialog frame.
    builder.applyWindowStyle(dialog)
    dialog.show()
    return dialog
  }

  /**
   * Only the night bits of `uiMode` are compared. An undefined or "no" night mode gives false,
   * which means the light theme.
   */
  private fun isNightMode(activity: Activity): Boolean =
      activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
          Configuration.UI_MODE_NIGHT_YES

  /**
   * showRatingDialog asks the user to rate or give feedback about the app.
   * When withCheckbox is true, a "don't ask again" checkbox appears and the
   * onResult callback receives dontAskAgain=true for FEEDBACK only.
   */
  @JvmStatic
  fun showRatingDialog(
      activity: Activity,
      buttonColor: Int,
      withCheckbox: Boolean,
      onResult: (RateChoice, Boolean) -> Unit,
  ): Dialog {
    // Unlike the other dialogs, the theme here comes from the system night mode rather than a
    // `dark` parameter.
    val builder = DialogBuilder(activity, isNightMode(activity))
    val dialog = builder.createDialog(cancelable = true)
    // `choice` starts as `LATER`. Any close that skips both buttons (back, an outside tap or the
    // ✕) therefore reports `LATER`. The two buttons overwrite it before dismissing.
    var choice = RateChoice.LATER
    var dontAskAgain = false

    val container = builder.createContainer()
    // This replaces the builder's default padding and raises the top to 32dp, leaving room for the
    // ✕ that overlays the top corner.
    container.setPadding(
        builder.dpToPx(20),
        builder.dpToPx(32),
        builder.dpToPx(20),
        builder.dpToPx(20),
    )

    container.addView(
        builder.createText("★★★★★", 32f, 0xFFFFC107.toInt()).apply {
          gravity = Gravity.CENTER
          letterSpacing = 0.1f
        }
    )
    container.addView(
        builder.createText(activity.getString(Strings.rateTitle), 17f, builder.titleColor).apply {
          gravity = Gravity.CENTER
        },
        builder.createTopMarginParams(12),
    )
    val appName = activity.applicationInfo.loadLabel(activity.packageManager).toString()
    container.addView(
        builder.createText(activity.getString(Strings.rateMessage, appName), 14f, builder.secondaryColor)
            .apply {
              gravity = Gravity.CENTER
              setLineSpacing(0f, 1.2f)
            },
        builder.createTopMarginParams(8),
    )

    if (withCheckbox) {
      val checkbox = CheckBox(activity)
      checkbox.text = activity.getString(Strings.dontAskAgain)
      checkbox.setTextColor(builder.secondaryColor)
      // The listener only records the state. The value is read once, when the dialog is dismissed.
      checkbox.setOnCheckedChangeListener { _, isChecked -> dontAskAgain = isChecked }
      val params =
          LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            topMargin = builder.dpToPx(10)
          }
      container.addView(checkbox, params)
    }

    container.addView(
        builder.createButtonPair(
            activity.getString(Strings.feedback),
            {
              choice = RateChoice.FEEDBACK
              dialog.dismiss()
            },
            activity.getString(Strings.rateNow),
            buttonColor,
            {
              choice = RateChoice.RATE
              dialog.dismiss()
            },
        ),
        builder.createTopMarginParams(16),
    )

    // The `FrameLayout` stacks the ✕ on top of the container, pinned to its top-end corner.
    val card = FrameLayout(activity)
    card.addView(container)
    card.addView(
        builder.createText("✕", 18f, builder.secondaryColor).apply {
          setPadding(
              builder.dpToPx(14),
              builder.dpToPx(10),
              builder.dpToPx(14),
              builder.dpToPx(10),
          )
          setOnClickListener { dialog.dismiss() }
        },
        FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP or Gravity.END),
    )

    dialog.setContentView(card)
    // Every way of closing ends up here, so `onResult` is the single report. The flag is true only
    // for `FEEDBACK` with the box ticked. For example, a ticked box plus "rate now" reports
    // (`RATE`, false).
    dialog.setOnDismissListener { onResult(choice, choice == RateChoice.FEEDBACK && dontAskAgain) }
    builder.applyWindowStyle(dialog)
    dialog.show()
    return dialog
  }

  /** update presents update actions. */
  @JvmStatic
  @JvmOverloads
  fun update(
      activity: Activity,
      info: AppUpdateInfo,
      buttonColor: Int,
      dark: Boolean = false,
  ): Dialog {
    val builder = DialogBuilder(activity, dark)
    // A forced update makes the dialog non-cancelable. Its only button never dismisses, so the
    // dialog stays open after each attempt.
    val dialog = builder.createDialog(cancelable = !info.forceUpdate)
    val container = builder.createContainer()

    container.addView(
        builder.createText(activity.getString(Strings.updateTitle), 18f, builder.titleColor).apply {
          gravity = Gravity.CENTER
        }
    )

    // The version line appears only when `latestVersion` is non-null, prefixed with "v".
    info.latestVersion?.let {
      container.addView(
          builder.createText("v$it", 14f, builder.secondaryColor).apply {
            gravity = Gravity.CENTER
          },
          builder.createTopMarginParams(4),
      )
    }

    // Null or blank release notes add no scroll area at all.
    info.whatsNew?.takeIf { it.isNotBlank() }?.let {
      val scroll = ScrollView(activity)
      scroll.addView(
          builder.createText(it, 15f, builder.titleColor).apply { setLineSpacing(0f, 1.25f) }
      )
      scroll.isVerticalScrollBarEnabled = true
      // Text longer than 240 characters caps the scroll area at 240dp. For example, 300 characters
      // scroll inside 240dp, while 200 characters take their natural height.
      val maxHeight = if (it.length > 240) builder.dpToPx(240) else WRAP_CONTENT
      val params = LinearLayout.LayoutParams(MATCH_PARENT, maxHeight)
      params.topMargin = builder.dpToPx(14)
      container.addView(scroll, params)
    }

    val actions =
        if (info.forceUpdate) {
          // If the store cannot be opened, a toast reports the failure and the forced dialog
          // remains.
          builder.createButton(activity.getString(Strings.updateNow), buttonColor, Color.WHITE) {
            if (!StoreLauncher.updateApp(activity)) {
              builder.showToast(Strings.updateFailed)
            }
          }
        } else {
          // "Later" only dismisses. "Update now" tries the store, shows a toast on failure, and
          // then dismisses.
          builder.createButtonPair(
              activity.getString(Strings.later),
              { dialog.dismiss() },
              activity.getString(Strings.updateNow),
              buttonColor,
              {
                if (!StoreLauncher.updateApp(activity)) {
                  builder.showToast(Strings.updateFailed)
                }
                if (!info.forceUpdate) {
                  dialog.dismiss()
                }
              },
          )
        }
    container.addView(actions, builder.createTopMarginParams(20))

    dialog.setContentView(container)
    builder.applyWindowStyle(dialog)
    dialog.show()
    return dialog
  }

  private class DialogBuilder(
      val activity: Activity,
      dark: Boolean,
  ) {
    /**
     * The colors are fixed once per builder from `dark`. `secondaryColor` is the same grey in both
     * themes.
     */
    private val backgroundColor = if (dark) 0xFF1A1A1A.toInt() else Color.WHITE
    val titleColor = if (dark) 0xFFE1E1E1.toInt() else Color.BLACK
    val secondaryColor = 0xFF999999.toInt()
    private val leftButtonColor = if (dark) 0xFF333333.toInt() else 0xFFF2F2F2.toInt()

    /**
     * Each dialog's content sits in this container. The rounded background replaces the window's
     * own background, which `applyWindowStyle` clears.
     */
    fun createContainer(): LinearLayout {
      val container = LinearLayout(activity)
      container.orientation = LinearLayout.VERTICAL
      container.background =
          GradientDrawable().apply {
            setColor(backgroundColor)
            cornerRadius = dpToPx(15).toFloat()
          }
      container.setPadding(dpToPx(20), dpToPx(22), dpToPx(20), dpToPx(18))
      return container
    }

    /**
     * A button is a centered `TextView` with a pill-shaped background whose 30dp radius rounds its
     * ends. Clicks forward to `onClick`.
     */
    fun createButton(
        text: String,
        background: Int,
        textColor: Int,
        onClick: () -> Unit,
    ): View =
        createText(text, 16f, textColor).apply {
          gravity = Gravity.CENTER
          setPadding(0, dpToPx(10), 0, dpToPx(10))
          this.background =
              GradientDrawable().apply {
                setColor(background)
                cornerRadius = dpToPx(30).toFloat()
              }
          setOnClickListener { onClick() }
        }

    /**
     * Both buttons have width 0 and weight 1, so they split the row equally. Their 8dp inner
     * margins leave a 16dp gap. The left button always uses the muted theme colors, and the right
     * one takes the caller's background with white text.
     */
    fun createButtonPair(
        leftText: String,
        leftClick: () -> Unit,
        rightText: String,
        rightBackground: Int,
        rightClick: () -> Unit,
    ): View =
        LinearLayout(activity).apply {
          addView(
              createButton(leftText, leftButtonColor, secondaryColor, leftClick),
              LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f).apply { rightMargin = dpToPx(8) },
          )
          addView(
              createButton(rightText, rightBackground, Color.WHITE, rightClick),
              LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f).apply { leftMargin = dpToPx(8) },
          )
        }

    /**
     * Android requires window features to be requested before content is added. Every dialog is
     * therefore created here before `setContentView`. The same flag controls both back-press and
     * outside-tap cancelling.
     */
    fun createDialog(cancelable: Boolean): Dialog =
        Dialog(activity).apply {
          requestWindowFeature(Window.FEATURE_NO_TITLE)
          setCancelable(cancelable)
          setCanceledOnTouchOutside(cancelable)
        }

    /**
     * This multiplies by the display density and truncates toward zero. For example, 20dp at
     * density 2.75 gives 55px, and 15dp at density 1.5 gives 22px.
     */
    fun dpToPx(dp: Int): Int = (dp * activity.resources.displayMetrics.density).toInt()

    fun createTopMarginParams(dp: Int): LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply { topMargin = dpToPx(dp) }

    fun applyWindowStyle(d: Dialog): Window? =
        d.window?.apply {
          setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
          // The width is the screen width minus 60dp, which leaves about 30dp on each side. For
          // example, a 1080px screen at density 3 gives 1080 − 180 = 900px. The height wraps the
          // content.
          setLayout(activity.resources.displayMetrics.widthPixels - dpToPx(60), WRAP_CONTENT)
        }

    /**
     * The size is in sp, so text follows the user's font scale.
     */
    fun createText(text: String, size: Float, color: Int): TextView =
        TextView(activity).apply {
          this.text = text
          setTextColor(color)
          setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        }

    /**
     * `message` is a string resource id, not literal text.
     */
    fun showToast(message: Int) {
      Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
  }

  /**
   * `showRatingDialog` reports one of these values to its result callback when it closes.
   */
  enum class RateChoice {
    /** RATE is chosen with the rate button. */
    RATE,

    /** FEEDBACK is chosen with the feedback button. */
    FEEDBACK,

    /** LATER dismisses without action. */
    LATER,
  }
}
