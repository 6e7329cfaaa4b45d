<<<<<<< HEAD
package ej.easyjoy.toolsoundtest.vo

data class DeviceInfoResponse(
    val success: Boolean,
    val code: Int,
    val message: String?,
    val result: DeviceInfoResult?
)
||||||| 54ea436
=======
package ej.easyjoy.toolsoundtest.vo

/**
 * Envelope of the device report's answer, in the shape of GaidCertResult.
 */
class DeviceInfoResponse(var success: Boolean, var code: Int, var result: DeviceInfoResult?)
>>>>>>> app
