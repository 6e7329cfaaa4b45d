<<<<<<< HEAD
package ej.easyjoy.toolsoundtest.vo

/**
 * What the app reports about the device; GlobalInfoManager keeps one and DeviceInfoReportWork fills
 * the rest before the upload.
 */
class DeviceInfo {
    var userIdentify: String? = null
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
||||||| 54ea436
=======
package ej.easyjoy.toolsoundtest.vo

/**
 * The device profile of the daily device report and of the request's global parameters. Every
 * field starts empty and is filled by GlobalInfoManager or DeviceInfoReportWork.
 */
class DeviceInfo {
    var userIdentify: String? = ""
    var deviceIdentify: String? = ""
    var packageKey: String? = ""
    var version: String? = ""
    var channelId: String? = ""
    var appPackage: String? = ""
    var androidId: String? = ""
    var imei: String? = ""
    var imsi: String? = ""
    var oaid: String? = ""
    var vaid: String? = ""
    var aaid: String? = ""
    var gaid: String? = ""
    var mac: String? = ""
    var phoneName: String? = ""
    var phoneBrand: String? = ""
    var phoneModel: String? = ""
    var baseOS: String? = ""
    var branchOS: String? = ""
    var sdkVersion: String? = ""
    var androidVersion: String? = ""
    var mainBoardName: String? = ""
    var hardwarePlatform: String? = ""
    var cpuFrame: String? = ""
    var cpuCoreNum: String? = ""
    var cpuMaxFreq: String? = ""
    var cpuMinFreq: String? = ""
    var resolvingPower: String? = ""
    var memory: String? = ""
    var insideStorage: String? = ""
    var screenPixelDensity: String? = ""
    var screenDensity: String? = ""
    var frontCameraPixel: String? = ""
    var postCameraPixel: String? = ""
    var batteryCapacity: String? = ""
    var batteryTech: String? = ""
    var nfc: String? = ""
    var location: String? = ""
    var firstUseApp: String? = ""
    var blacklist: String? = ""
    var event: String? = ""
}
>>>>>>> app
