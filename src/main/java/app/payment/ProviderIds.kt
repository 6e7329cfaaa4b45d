package app.payment

import ej.easyjoy.noisechecker.cn.R

/**
 * String ids of the provider messages. The texts behind the original ids are not in the tree, so
 * each points at the app's nearest plain string.
 */
internal object ProviderIds {
    val qqPrimary = R.string.open_failed
    val qqSecondary = R.string.login_failed
    val alipayPrimary = R.string.open_failed
    val alipaySecondary = R.string.login_failed
    val defaultPrimary = R.string.open_failed
    val defaultSecondary = R.string.login_failed
}
