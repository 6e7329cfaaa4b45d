/*
 * Holds a service reply with status fields and a list of UserGoods.
 */
package ej.easyjoy.toolsoundtest.vo

data class UserGoodsResponse (
    var success: Boolean,
    var code: String,
    var message: String,
    var deviceIdentify: String,
    var result: List<UserGoods>
)
