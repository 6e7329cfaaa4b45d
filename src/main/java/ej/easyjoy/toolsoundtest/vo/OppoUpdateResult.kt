/*
 * Serializable result of the update reply, carrying only the full version code.
 */
package ej.easyjoy.toolsoundtest.vo

import java.io.Serializable

data class OppoUpdateResult(
    var fullVersionCode: Int
) : Serializable
