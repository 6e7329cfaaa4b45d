/*
 * Maps readable names to generated Android resource ids for the account screens, grouped by use.
 * StringRes holds the main account texts, Strings the avatar chooser, Strings2 identity
 * verification, PluralIds the one plurals entry, and Drawables and IconRes the images. Every
 * member is a getter with no backing field, so each read just returns the R id. Nothing here loads
 * a resource, so a Context is still needed to turn an id into text or an image.
 */
package account.ui

// Resource holders of the account screens: names → R ids (texts in res/values/account_strings.xml).

object StringRes {
    /**
     * Each StringRes id is ac_ plus the snake_case form of the property name, and the entries are
     * in alphabetical order. Keep both when adding one. Being getters, these are not compile-time
     * constants and cannot serve where a const is required.
     */
    val authNotInstalled: Int get() = R.string.ac_auth_not_installed
    val bindEmailTitle: Int get() = R.string.ac_bind_email_title
    val bindPhoneTitle: Int get() = R.string.ac_bind_phone_title
    val cancelDeletionMessage: Int get() = R.string.ac_cancel_deletion_message
    val cancelDeletionTitle: Int get() = R.string.ac_cancel_deletion_title
    val changeEmailTitle: Int get() = R.string.ac_change_email_title
    val changePasswordTitle: Int get() = R.string.ac_change_password_title
    val changePhoneTitle: Int get() = R.string.ac_change_phone_title
    val codeHint: Int get() = R.string.ac_code_hint
    val codeNotSent: Int get() = R.string.ac_code_not_sent
    val codeSent: Int get() = R.string.ac_code_sent
    val codeSentTo: Int get() = R.string.ac_code_sent_to
    val completionContactSaved: Int get() = R.string.ac_completion_contact_saved
    val completionPasswordSaved: Int get() = R.string.ac_completion_password_saved
    val confirmPasswordHint: Int get() = R.string.ac_confirm_password_hint
    val contactStepMessage: Int get() = R.string.ac_contact_step_message
    val contactStepSubtitle: Int get() = R.string.ac_contact_step_subtitle
    val currentPasswordHint: Int get() = R.string.ac_current_password_hint
    val deleteAccountConfirm: Int get() = R.string.ac_delete_account_confirm
    val deleteAccountTitle: Int get() = R.string.ac_delete_account_title
    val deleteAccountWarning: Int get() = R.string.ac_delete_account_warning
    val deleteReasonHint: Int get() = R.string.ac_delete_reason_hint
    val deletionCancelled: Int get() = R.string.ac_deletion_cancelled
    val deletionRequested: Int get() = R.string.ac_deletion_requested
    val dialogTitle: Int get() = R.string.ac_dialog_title
    val done: Int get() = R.string.ac_done
    val emailHint: Int get() = R.string.ac_email_hint
    val emailTab: Int get() = R.string.ac_email_tab
    val genderFemale: Int get() = R.string.ac_gender_female
    val genderMale: Int get() = R.string.ac_gender_male
    val genderTitle: Int get() = R.string.ac_gender_title
    val genderUnset: Int get() = R.string.ac_gender_unset
    val invalidEmail: Int get() = R.string.ac_invalid_email
    val invalidPhone: Int get() = R.string.ac_invalid_phone
    val invalidUsername: Int get() = R.string.ac_invalid_username
    val mfaEnableFailed: Int get() = R.string.ac_mfa_enable_failed
    val mfaEnabled: Int get() = R.string.ac_mfa_enabled
    val newPasswordHint: Int get() = R.string.ac_new_password_hint
    val next: Int get() = R.string.ac_next
    val nicknameHint: Int get() = R.string.ac_nickname_hint
    val nicknameTitle: Int get() = R.string.ac_nickname_title
    val noRecoveryCodes: Int get() = R.string.ac_no_recovery_codes
    val passwordMismatch: Int get() = R.string.ac_password_mismatch
    val passwordStepMessage: Int get() = R.string.ac_password_step_message
    val passwordStepSubtitle: Int get() = R.string.ac_password_step_subtitle
    val phoneHint: Int get() = R.string.ac_phone_hint
    val phoneTab: Int get() = R.string.ac_phone_tab
    val recoveryCodesAvailable: Int get() = R.string.ac_recovery_codes_available
    val recoveryCodesFailed: Int get() = R.string.ac_recovery_codes_failed
    val reenterPassword: Int get() = R.string.ac_reenter_password
    val regenerateCodes: Int get() = R.string.ac_regenerate_codes
    val regenerateCodesWarning: Int get() = R.string.ac_regenerate_codes_warning
    val resendCountdown: Int get() = R.string.ac_resend_countdown
    val securityUnavailable: Int get() = R.string.ac_security_unavailable
    val sendCode: Int get() = R.string.ac_send_code
    val sendCodeFirst: Int get() = R.string.ac_send_code_first
    val setPasswordTitle: Int get() = R.string.ac_set_password_title
    val signedIn: Int get() = R.string.ac_signed_in
    val skip: Int get() = R.string.ac_skip
    val unbindConfirm: Int get() = R.string.ac_unbind_confirm
    val unbindMessage: Int get() = R.string.ac_unbind_message
    val unbindTitle: Int get() = R.string.ac_unbind_title
    val updateSuccess: Int get() = R.string.ac_update_success
    val usernameHint: Int get() = R.string.ac_username_hint
    val usernameRule: Int get() = R.string.ac_username_rule
    val usernameTitle: Int get() = R.string.ac_username_title
    val verifyStepMessage: Int get() = R.string.ac_verify_step_message
    val verifyStepSubtitle: Int get() = R.string.ac_verify_step_subtitle
    val viewCodes: Int get() = R.string.ac_view_codes
}

/**
 * Avatar chooser texts. Each id is ac_avatar_ plus the snake_case property name.
 */
object Strings {
    val album: Int get() = R.string.ac_avatar_album
    val camera: Int get() = R.string.ac_avatar_camera
    val cameraDenied: Int get() = R.string.ac_avatar_camera_denied
    /**
     * cancel and confirm are the avatar chooser's own strings, separate from the platform's
     * android.R.string.cancel and ok.
     */
    val cancel: Int get() = R.string.ac_avatar_cancel
    val chooseTitle: Int get() = R.string.ac_avatar_choose_title
    val clearCache: Int get() = R.string.ac_avatar_clear_cache
    val confirm: Int get() = R.string.ac_avatar_confirm
    val cropFailed: Int get() = R.string.ac_avatar_crop_failed
    val showImage: Int get() = R.string.ac_avatar_show_image
}

/**
 * Verification step texts. Each id is ac_verify_ plus the snake_case property name.
 */
object Strings2 {
    /**
     * This is a different resource from Strings.confirm despite the same property name, so use the
     * holder that matches the screen.
     */
    val confirm: Int get() = R.string.ac_verify_confirm
    val emailCode: Int get() = R.string.ac_verify_email_code
    val noVerifyMethod: Int get() = R.string.ac_verify_no_verify_method
    val password: Int get() = R.string.ac_verify_password
    val passwordHint: Int get() = R.string.ac_verify_password_hint
    val phoneCode: Int get() = R.string.ac_verify_phone_code
    /**
     * This is not the same id as StringRes.sendCodeFirst, so the two resources can hold different
     * text.
     */
    val sendCodeFirst: Int get() = R.string.ac_verify_send_code_first
    val verifyIdentity: Int get() = R.string.ac_verify_verify_identity
    val verifyWithProvider: Int get() = R.string.ac_verify_verify_with_provider
}

/**
 * A plurals resource must be read with Resources.getQuantityString and a count, because getString
 * cannot choose the quantity form.
 */
object PluralIds {
    val recoveryCodesRemaining: Int get() = R.plurals.ac_recovery_codes_remaining
}

object Drawables {
    /**
     * Points at the same drawable as IconRes.AVATAR, so replacing that image changes both.
     */
    val avatarPreview: Int get() = R.drawable.user_head_normal_image
}

/**
 * WECHAT, QQ and ALIPAY use account_bind_*_image files, while the other provider icons use
 * connector_* files.
 */
object IconRes {
    val WECHAT: Int get() = R.drawable.account_bind_wx_image
    val QQ: Int get() = R.drawable.account_bind_qq_image
    val ALIPAY: Int get() = R.drawable.account_bind_ali_image
    val APPLE: Int get() = R.drawable.connector_apple
    /**
     * APPLE and APPLE_DARK are two separate drawables, and nothing here chooses between them.
     */
    val APPLE_DARK: Int get() = R.drawable.connector_apple_dark
    val GOOGLE: Int get() = R.drawable.connector_google
    val AZURE_AD: Int get() = R.drawable.connector_azure_ad
    val FACEBOOK: Int get() = R.drawable.connector_facebook
    val CARRIER: Int get() = R.drawable.connector_carrier
    val BACK: Int get() = R.drawable.back_icon
    val AVATAR: Int get() = R.drawable.user_head_normal_image
}
