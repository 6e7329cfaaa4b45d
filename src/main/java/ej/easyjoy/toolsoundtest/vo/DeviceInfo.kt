/*
 * Mutable bag of device and app properties that callers fill field by field through its
 * no-argument constructor. Every property is a nullable String, so numeric readings such as core
 * count, CPU frequencies, memory or pixel density are held as text. It is a plain class, not a
 * data class, so equals and toString compare and print identity rather than the field values.
 */
package ej.easyjoy.toolsoundtest.vo

/**
 * What the app reports about the device; GlobalInfoManager keeps one and DeviceInfoReportWork fills
 * the rest before the upload.
 */
class DeviceInfo {
    var userIdentify: String? = null
    /**
     * Starts as an empty string where every other field starts as null, so a null check alone does
     * not show it as unset.
     */
    var deviceIdentify: String? = ""
    var packageKey: String? = null
    var appPackage: String? = null
    var channelId: String? = null
    var version: String? = null
    var baseOS: String? = null
    var branchOS: String? = null
    var androidId: String? = null
    var imei: String? = null
    var imsi: String? = null
    var oaid: String? = null
    var vaid: String? = null
    var aaid: String? = null
    var gaid: String? = null
    var mac: String? = null
    var phoneName: String? = null
    var phoneBrand: String? = null
    var phoneModel: String? = null
    var mainBoardName: String? = null
    var hardwarePlatform: String? = null
    var cpuFrame: String? = null
    var cpuCoreNum: String? = null
    var cpuMaxFreq: String? = null
    var cpuMinFreq: String? = null
    var androidVersion: String? = null
    var sdkVersion: String? = null
    var resolvingPower: String? = null
    var memory: String? = null
    var insideStorage: String? = null
    var screenPixelDensity: String? = null
    var screenDensity: String? = null
    var frontCameraPixel: String? = null
    var postCameraPixel: String? = null
    var batteryCapacity: String? = null
    var batteryTech: String? = null
    var nfc: String? = null
    var location: String? = null
    var firstUseApp: String? = null
    var blacklist: String? = null
    var event: String? = null
}
