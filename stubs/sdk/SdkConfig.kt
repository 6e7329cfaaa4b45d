// Stand-in for the in-house sdk library's SdkConfig (not served): the gate the app opens once the user consented.
package sdk

object SdkConfig {
    @Volatile
    private var enabled = false

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
