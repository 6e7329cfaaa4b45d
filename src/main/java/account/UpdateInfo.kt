package account

/** Kind of a sign-in identifier. */
enum class UpdateInfo {
    PHONE, EMAIL;

    fun key(): String = name.lowercase()
}
