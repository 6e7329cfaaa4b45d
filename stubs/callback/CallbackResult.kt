// Stand-in for the in-house callback library, which can't be had: parses a social web flow's
// callback URL (query parameters on the app's callback base).
package callback

import android.net.Uri

class CallbackResult(
    val status: Status,
    val state: String?,
    val message: String?,
    val isSessionLost: Boolean,
    val params: Map<String, String>,
) {
    enum class Status { SUCCESS, ERROR, UNKNOWN }

    companion object {
        fun parse(url: String, base: String): CallbackResult {
            val uri = Uri.parse(url)
            val params = uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }
            val error = params["error"]
            val status = when {
                !url.startsWith(base) -> Status.UNKNOWN
                error != null -> Status.ERROR
                else -> Status.SUCCESS
            }
            return CallbackResult(status, params["state"], params["error_description"] ?: error,
                error == "session_lost", params - "error" - "error_description")
        }
    }
}
