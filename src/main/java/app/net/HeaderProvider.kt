package app.net

/** Supplies the default headers [ApiClient] puts on every request. */
fun interface HeaderProvider {
    fun get(): Map<String, String>
}
