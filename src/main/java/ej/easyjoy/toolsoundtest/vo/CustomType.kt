package ej.easyjoy.toolsoundtest.vo

/**
 * Both fields are nullable; equality compares them, which feeds CustomFile's content diff.
 */
data class CustomType(
    var type: String?, // 文件类型
    var mimeType: String? // MimeType 类型
)
