package ads

/**
 * 隐私配置：描述客户端对部分敏感权限/设备标识的使用偏好。
 */
data class NmAdPrivacy(
    val location: Boolean = false,
    val phoneState: Boolean = false,
    val androidId: Boolean = false,
    val macAddress: Boolean = false,
    val oaid: Boolean = false,
    val installedApps: Boolean = false,
    val wifiState: Boolean = false,
    val networkInfo: Boolean = false,
    val sensors: Boolean = false,
    val writeStorage: Boolean = false,
    val recordAudio: Boolean = false
)

/** The name the GDT and GroMore networks use for these flags. */
typealias PrivacyConfig = NmAdPrivacy
