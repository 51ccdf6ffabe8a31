package com.elterix.transit.rta.api

import com.elterix.transit.rta.TransitException

/**
 * A failed SDK call: its error code (a TransitException's code, else the exception's class), message and the
 * request body that was sent, if any.
 */
class ErrorLog(
    businessType: LogBusinessType,
    val error: Throwable,
    val requestBody: String? = null
) : Log(businessType) {

    override fun getData(): Map<String, Any?> = super.getData() + linkedMapOf(
        "errorCode" to ((error as? TransitException)?.err ?: error.javaClass.name),
        "errorMsg" to error.message,
        "requestBody" to requestBody
    )
}
