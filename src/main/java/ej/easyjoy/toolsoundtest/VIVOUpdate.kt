/*
 * Serializable record pairing an account, timestamp and sign with a BizParam.
 */
package ej.easyjoy.toolsoundtest

import java.io.Serializable

data class VIVOUpdate(var account:String,
                      var timestamp:Long,
                      var sign:String,
                      var bizParam:BizParam):Serializable{
}
