package app.auth

/**
 * Resource ids of the auth page. The names behind the original ids are not in the tree, so each
 * points at the nearest plain resource.
 */
internal object Drawables {
    val close = android.R.drawable.ic_menu_close_clear_cancel
}

internal object Themes {
    val authPage = R.style.DialogTheme
}
