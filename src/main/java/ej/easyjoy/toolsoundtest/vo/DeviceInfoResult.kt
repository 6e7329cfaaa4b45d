package ej.easyjoy.toolsoundtest.vo

/**
 * The device identifier the server issued.
 */
data class DeviceInfoResult(
    val deviceIdentify: String?
)
