/*
 * Sets errorApi from a JSON error response, using the errorDescription field when it is present
 * and a fixed fallback message otherwise.
 */
package com.cysaria.alharees

import org.json.JSONObject

class ErrorMessageBuilder(
    private val jsonObj: JSONObject
) : (AlHareesState.Builder) -> Unit {
    override fun invoke(setState: AlHareesState.Builder) {
        if(jsonObj.has("errorDescription")) {
            setState.errorApi = jsonObj.getString("errorDescription") ?: ""
        } else {
            setState.errorApi = "Internal server error"
        }
    }
}
