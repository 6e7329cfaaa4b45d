<<<<<<< HEAD
package ej.easyjoy.toolsoundtest.vo

/**
 * The device identifier the server issued.
 */
data class DeviceInfoResult(
    val deviceIdentify: String?
)
||||||| 54ea436
=======
package ej.easyjoy.toolsoundtest.vo

/**
 * What the device report returns: the identifier the server gave this device.
 */
class DeviceInfoResult(var deviceIdentify: String?)
>>>>>>> app
