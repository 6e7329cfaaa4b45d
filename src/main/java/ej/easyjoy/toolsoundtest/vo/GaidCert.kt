package ej.easyjoy.toolsoundtest.vo

/**
 * 证书信息
 */
class GaidCert(var originContent: String, var originName: String) {

}
