/*
 * Request for one step of a command exchange, carrying business parameters, earlier command
 * results, a step marker and a session token.
 */
package com.elterix.transit.rta.api

import com.elterix.transit.rta.module.TransitBean
import java.util.ArrayList

data class GTSCommandsRequest(
    val businessParam: GTSBusinessParam,
    val commandType: Int,
    val accountId: String = "",
    var prevCmdResult: ArrayList<GTSCommand> = ArrayList(),
    var currentStep: String = "1",
    var sessionToken: String = ""
) : TransitBean {
    /**
     * Copies the business data but clears results, step and token; unlike reset, it leaves the
     * receiver unchanged.
     */
    fun getScriptCommandsRequest(): GTSCommandsRequest {
        return copy(
            prevCmdResult = ArrayList(),
            currentStep = "",
            sessionToken = ""
        )
    }

    fun reset(){
        prevCmdResult = ArrayList()
        currentStep = ""
        sessionToken = ""
    }

}
