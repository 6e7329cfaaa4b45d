package app.info

import android.app.Activity
import android.content.Context

/**
 * RatePrompter coordinates review eligibility, the store review request,
 * in-app rating/feedback dialogs, and the feedback callback.
 */
class RatePrompter(
    context: Context,
    private val versionName: String,
    private val channel: String,
    private val thresholds: ReviewPolicy.Thresholds = ReviewPolicy.Thresholds(),
    private val nowMs: () -> Long = { System.currentTimeMillis() },
) {
  private val store = ReviewStore(context, nowMs)

  /**
   * promptRating shows a rating prompt immediately. On the Google Play
   * channel the store review request is tried first; otherwise the rating
   * dialog is shown. RATE opens the store and FEEDBACK runs onFeedback.
   */
  fun promptRating(activity: Activity, buttonColor: Int, onFeedback: () -> Unit) {
    // Eligibility is not checked here; see [tryPromptRating].
    if (isGooglePlay() && ReviewHelper.requestReview(activity)) {
      return
    }
    // This path records nothing, and the dialog shows no checkbox.
    PromptDialogs.showRatingDialog(activity, buttonColor, withCheckbox = false) { choice, _ ->
      handleChoice(activity, onFeedback, choice, dontAskAgain = false)
    }
  }

  /**
   * tryPromptRating shows the prompt only when [ReviewPolicy] says the user
   * is eligible, and records the prompt. It returns whether a prompt was
   * shown. The unconditional variant is [promptRating].
   *
   * On the Google Play channel the prompt is recorded only when the review
   * request succeeds.
   */
  fun tryPromptRating(activity: Activity, buttonColor: Int, onFeedback: () -> Unit): Boolean {
    val snapshot = store.snapshot()
    val decision = ReviewPolicy.evaluate(snapshot, nowMs(), versionName, thresholds)
    // A non-null decision means the prompt is suppressed; only null continues.
    if (decision != null) {
      return false
    }
    // The Play path shows no dialog, so onFeedback never runs. The prompt is recorded only when
    // requestReview returns true.
    if (isGooglePlay()) {
      if (!ReviewHelper.requestReview(activity)) {
        return false
      }
      store.recordPrompt(versionName)
      return true
    }
    // The prompt is recorded before the dialog shows, so it counts even if the user picks LATER.
    store.recordPrompt(versionName)
    PromptDialogs.showRatingDialog(activity, buttonColor, withCheckbox = true) { choice, nd ->
      handleChoiceAndRecord(activity, onFeedback, choice, nd)
    }
    return true
  }

  /** onLaunch records an event in the review store. */
  fun onLaunch() {
    store.recordEvent()
  }

  /** onExit records a session in the review store. */
  fun onExit() {
    store.recordLaunch()
  }

  // Trimming and lowercasing let " Google-Play " match.
  private fun isGooglePlay(): Boolean = channel.trim().lowercase() == "google-play"

  private fun handleChoice(
      activity: Activity,
      onFeedback: () -> Unit,
      choice: PromptDialogs.RateChoice,
      dontAskAgain: Boolean,
  ) {
    when (choice) {
      PromptDialogs.RateChoice.RATE -> StoreLauncher.rateApp(activity)
      PromptDialogs.RateChoice.FEEDBACK -> onFeedback()
      PromptDialogs.RateChoice.LATER -> {}
    }
  }

  private fun handleChoiceAndRecord(
      activity: Activity,
      onFeedback: () -> Unit,
      choice: PromptDialogs.RateChoice,
      dontAskAgain: Boolean,
  ) {
    when (choice) {
      PromptDialogs.RateChoice.RATE -> {
        // Rated is recorded before the store opens, whether or not the launch succeeds.
        store.markRated(versionName)
        StoreLauncher.rateApp(activity)
      }
      PromptDialogs.RateChoice.FEEDBACK -> {
        if (dontAskAgain) {
          // The flag is true only for FEEDBACK with the box ticked, and only then is the user
          // marked never.
          store.markNever()
        }
        onFeedback()
      }
      PromptDialogs.RateChoice.LATER -> {}
    }
  }
}
