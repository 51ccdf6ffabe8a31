/*
 * Response carrying commands, the next step, a session token and an optional business result.
 */
package com.elterix.transit.rta.api

import com.elterix.transit.rta.module.TransitBean
import java.util.ArrayList

data class GTSCommandsResponse(
    val commands: ArrayList<GTSCommand>?,
    val nextStep: String = "",
    val sessionToken: String = "",
    val businessResult: GTSNFCBusinessResult?
) : TransitBean {
    /**
     * The check ignores case, so "eof" also ends the exchange.
     */
    fun isEnd() = CODE_END.equals(nextStep, true)

    companion object {
        const val CODE_END = "EOF"
    }
}
