package app.info

import ej.easyjoy.noisechecker.cn.R

/**
 * Resource ids of the prompt texts of [PromptDialogs]. The first commit holds their ids only,
 * not their texts; the resources (res/values/strings_support.xml) give them short plain texts.
 */
internal object Strings {
    val cancel = R.string.info_cancel
    val dontAskAgain = R.string.info_dont_ask_again
    val feedback = R.string.info_feedback
    val later = R.string.info_later
    val rateMessage = R.string.info_rate_message
    val rateNow = R.string.info_rate_now
    val rateTitle = R.string.info_rate_title
    val updateFailed = R.string.info_update_failed
    val updateNow = R.string.info_update_now
    val updateTitle = R.string.info_update_title
}
