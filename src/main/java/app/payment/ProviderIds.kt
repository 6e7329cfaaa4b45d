package app.payment

import ej.easyjoy.noisechecker.cn.R

/**
 * String ids of the provider messages: the primary text is the provider's name, the secondary
 * the app's plain failure text.
 */
internal object ProviderIds {
    val qqPrimary = R.string.provider_qq
    val qqSecondary = R.string.login_failed
    val alipayPrimary = R.string.provider_alipay
    val alipaySecondary = R.string.login_failed
    val defaultPrimary = R.string.provider_wechat
    val defaultSecondary = R.string.login_failed
}
