/*
 * QQ identity reply: client id, open id and union id, all nullable.
 */
package ej.easyjoy.toolsoundtest.vo

data class QQResponse(
    val client_id: String?,
    val openid: String?,
    val unionid: String?
)
