/*
 * Serializable data holder describing an app package and device model and Android version.
 */
package ej.easyjoy.toolsoundtest

import java.io.Serializable

data class BizParam(var packageName:String,//包名
                    var model:String,//机型
                    var androidVersion:String//安卓版本
    ):Serializable{
}
