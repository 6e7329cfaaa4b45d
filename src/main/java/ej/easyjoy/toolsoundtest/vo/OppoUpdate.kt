/*
 * Serializable holder for an update-check reply: a status code plus its result.
 */
package ej.easyjoy.toolsoundtest.vo

import java.io.Serializable

data class OppoUpdate(
    var status: Int,
    var result: OppoUpdateResult
) : Serializable
