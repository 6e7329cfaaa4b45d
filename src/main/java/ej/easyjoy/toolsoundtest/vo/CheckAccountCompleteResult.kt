package ej.easyjoy.toolsoundtest.vo

data class CheckAccountCompleteResult(
    val code: Int,
    val message: String?,
    val result: AccountState?
)

/**
 * An account is complete when it has an account name and a password.
 */
data class AccountState(
    val account: String?,
    val hasPassword: Boolean
) {
    fun isEmpty(): Boolean = account.isNullOrEmpty() || !hasPassword
}
