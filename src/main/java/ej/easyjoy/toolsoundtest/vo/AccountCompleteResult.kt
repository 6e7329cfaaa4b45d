package ej.easyjoy.toolsoundtest.vo

/**
 * result is always present; its token is empty when the account could not be completed.
 */
data class AccountCompleteResult(
    val code: Int,
    val message: String?,
    val result: AccountCompleteData
)

data class AccountCompleteData(
    val token: String?
)
