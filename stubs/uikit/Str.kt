// Stand-in for the in-house UI kit library (uikit), which can't be had: its string holder, pointing at the app's resources.
package uikit

import ej.easyjoy.noisechecker.cn.R

object Str {
    val ACCOUNT_CENTER_BIND: Int get() = R.string.account_center_bind
    val ACCOUNT_CENTER_BOUND_AS: Int get() = R.string.account_center_bound_as
    val ACCOUNT_CENTER_BOUND_UNNAMED: Int get() = R.string.account_center_bound_unnamed
    val ACCOUNT_CENTER_DELETE: Int get() = R.string.account_center_delete
    val ACCOUNT_CENTER_DELETE_ACCOUNT: Int get() = R.string.account_center_delete_account
    val ACCOUNT_CENTER_GENDER_FEMALE: Int get() = R.string.account_center_gender_female
    val ACCOUNT_CENTER_GENDER_MALE: Int get() = R.string.account_center_gender_male
    val ACCOUNT_CENTER_MFA_SWITCH: Int get() = R.string.account_center_mfa_switch
    val ACCOUNT_CENTER_PASSWORD_SET: Int get() = R.string.account_center_password_set
    val ACCOUNT_CENTER_RELOAD: Int get() = R.string.account_center_reload
    val ACCOUNT_CENTER_ROW_BIRTHDAY: Int get() = R.string.account_center_row_birthday
    val ACCOUNT_CENTER_ROW_EMAIL: Int get() = R.string.account_center_row_email
    val ACCOUNT_CENTER_ROW_GENDER: Int get() = R.string.account_center_row_gender
    val ACCOUNT_CENTER_ROW_NICKNAME: Int get() = R.string.account_center_row_nickname
    val ACCOUNT_CENTER_ROW_PASSWORD: Int get() = R.string.account_center_row_password
    val ACCOUNT_CENTER_ROW_PHONE: Int get() = R.string.account_center_row_phone
    val ACCOUNT_CENTER_ROW_USERNAME: Int get() = R.string.account_center_row_username
    val ACCOUNT_CENTER_SECTION_ACCOUNT: Int get() = R.string.account_center_section_account
    val ACCOUNT_CENTER_SECTION_CONNECTED_ACCOUNTS: Int get() = R.string.account_center_section_connected_accounts
    val ACCOUNT_CENTER_SECTION_SECURITY: Int get() = R.string.account_center_section_security
    val ACCOUNT_CENTER_TITLE: Int get() = R.string.account_center_title
    val ACCOUNT_CENTER_UNLINK: Int get() = R.string.account_center_unlink
    val ACCOUNT_CENTER_VERIFY_BACKUP_CODES: Int get() = R.string.account_center_verify_backup_codes
    val COMMON_INTERNAL_ERROR: Int get() = R.string.common_internal_error
    val COMMON_NOT_SET: Int get() = R.string.common_not_set
    val COMMON_SAVE_LOCALLY: Int get() = R.string.common_save_locally
}
