package app.auth

/**
 * 中国移动授权页样式：主色、按钮文字色、链接色与确认弹窗文案。
 */
data class NmCarrierCmccStyle(
    val primaryColor: Int = 0xFF2F7DD1.toInt(),
    val buttonTextColor: Int = 0xFFFFFFFF.toInt(),
    val linkColor: Int = 0xFF2196F3.toInt(),
    val confirm: ConfirmTexts? = null,
) {
    /**
     * 确认弹窗文案；[carrierTerms] 为以整数为键的运营商条款名称。
     */
    data class ConfirmTexts(
        val title: String,
        val startTips: String,
        val separator: String,
        val and: String,
        val endTips: String,
        val cancel: String,
        val agree: String,
        val carrierTerms: Map<Int, String>,
    )
}
