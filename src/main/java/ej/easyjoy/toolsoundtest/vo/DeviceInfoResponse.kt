/*
 * Reply to the device report, wrapping a nullable DeviceInfoResult.
 */
package ej.easyjoy.toolsoundtest.vo

data class DeviceInfoResponse(
    val success: Boolean,
    val code: Int,
    val message: String?,
    val result: DeviceInfoResult?
)
