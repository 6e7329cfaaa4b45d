package ej.easyjoy.toolsoundtest.vo

/**
 * Envelope of the device report's answer, in the shape of GaidCertResult.
 */
class DeviceInfoResponse(var success: Boolean, var code: Int, var result: DeviceInfoResult?)
