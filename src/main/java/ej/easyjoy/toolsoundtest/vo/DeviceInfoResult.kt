package ej.easyjoy.toolsoundtest.vo

/**
 * What the device report returns: the identifier the server gave this device.
 */
class DeviceInfoResult(var deviceIdentify: String?)
