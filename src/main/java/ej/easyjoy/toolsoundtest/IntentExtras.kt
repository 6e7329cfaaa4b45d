/*
 * Holds, in one object, the integer request and result codes and the string keys that other code
 * refers to by name instead of repeating literals. Each request code has its own number, and each
 * string constant has its own value.
 */
package ej.easyjoy.toolsoundtest

object IntentExtras {

    /**
     * Sign-in, sign-up and pay each pair an odd request code with the next even number as its
     * result code.
     */
    const val USER_SIGN_IN_REQUEST = 1
    const val USER_SIGN_IN_RESULT = 2

    const val USER_SIGN_UP_REQUEST = 3
    const val USER_SIGN_UP_RESULT = 4

    const val USER_PAY_REQUEST = 5
    const val USER_PAY_RESULT = 6

    /**
     * The password-reset codes break that pattern: the result code 7 comes before its two request
     * codes, 8 and 9.
     */
    const val FORGET_PASSWORD_RESULT = 7
    const val THIRD_FORGET_PASSWORD_REQUEST = 8
    const val USER_FORGET_PASSWORD_REQUEST = 9

    const val USER_PASSWORD_KEY = "mirror_user_password_key"
    const val USER_ACCOUNT_KEY = "mirror_user_account_key"
    const val USER_GOODS_KEY = "mirror_user_goods_key"
    const val USER_TOKEN_KEY = "mirror_user_token_key"
    const val USER_PAY_STATE_KEY = "user_pay_state_key"
    const val IS_FIRST_SIGN_UP = "is_first_sign_up"

    /**
     * This value differs from USER_ACCOUNT_KEY's, so data stored under one is not found under the
     * other.
     */
    const val USER_ACCOUNT = "mirror_user_account"

    const val ACTION_UPDATE_USER_VIP_STATE = "action_update_user_vip_state"

    const val USER_TELEPHONE_KEY = "note_user_telephone_key"
    const val PERMISSION_SHOW_TIME = "permission_show_time"

    const val SUBSCRIBE_TIPS_STATE = "subscribe_tips_state"

    const val SUBSCRIBE_TIPS_TIME_KEY = "subscribe_tips_time_key"

    const val VIP_STATE_KEY = "vip_state_key"

    const val UPDATE_BACKGROUND_VIP_TIME = "update_bg_vip_time"

    const val THIRD_SIGN_IN_INFO_KEY = "third_sign_in_info_key"

    const val BUNDLE_KEY = "bundle_key"
    /**
     * GOODS_KEY and USER_GOODS_KEY hold different strings and are not interchangeable.
     */
    const val GOODS_KEY = "locker_goods_key"

    const val SHOW_APP_UPDATE_TIPS_KEY = "show_app_update_tips"
    const val NO_UPDATE_APP_VERSION = "no_update_app_version"


    const val AD_HIDE_STATE = "ad_hide_state"
    const val SCREENSHOT_HIDE_FLOAT_STATE = "screenshot_hide_float_state"

    const val MORE_AD_SHOW_STATE = "more_ad_show_state"
    const val NOISE_RECORD_STATE = "noise_record_state"
}
