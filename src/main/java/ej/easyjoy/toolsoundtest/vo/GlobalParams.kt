package ej.easyjoy.toolsoundtest.vo

/**
 * @property userIdentify 用户唯一标识
 * @property channelId 渠道唯一标识
 * @property packageKey 应用唯一标识
 * @property version  版本号
 * @property baseOS 操作系统版本
 * @property branchOS 系统分支版本号
 * @property deviceIdentify 设备ID
 * @property androidId AndroidID
 * @property imei IMEI
 * @property appPackage 应用包名
 * @property oaid OAID
 * @property gaid GAID
 * @property mac MAC地址
 */
data class GlobalParams(
    var userIdentify: String?,
    var channelId: String?,
    var packageKey: String?,
    var version: String?,
    var baseOS: String?,
    var branchOS: String?,
    var deviceIdentify: String?,
    var androidId: String?,
    var imei: String?,
    var appPackage: String?,
    var oaid: String?,
    var gaid: String?,
    var mac: String?
)
