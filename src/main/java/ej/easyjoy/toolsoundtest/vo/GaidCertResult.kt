/*
 * Pairs a success flag and a code with a GaidCert result.
 */
package ej.easyjoy.toolsoundtest.vo

class GaidCertResult(var success: Boolean, var code: Int, var result: GaidCert) {

}
