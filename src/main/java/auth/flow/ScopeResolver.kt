package auth.flow

import android.content.Context

/** The native providers a sign-in request names: known ones only, each once, in the given order. */
object ScopeResolver {
    private val KNOWN = setOf("wechat", "qq", "alipay")

    fun resolve(context: Context, scopes: Collection<String>): List<String> =
        scopes.map { it.lowercase() }.filter { it in KNOWN }.distinct()
}
