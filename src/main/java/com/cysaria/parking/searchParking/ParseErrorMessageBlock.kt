/*
 * Builder block that copies errorDescription from a JSON error body into the state, or uses
 * "Internal server error" when that key is absent. In both cases it then shows the error sheet and
 * sets the error flag.
 */
package com.cysaria.parking.searchParking

import org.json.JSONObject

class ParseErrorMessageBlock(private val jsonObj: JSONObject) : (PaymentOptionState.Builder) -> Unit {
    override fun invoke(builder: PaymentOptionState.Builder) {
        if (jsonObj.has("errorDescription")) {
            builder.remoteErrorMessage = jsonObj.getString("errorDescription") ?: ""
        } else {
            builder.remoteErrorMessage = "Internal server error"
        }
        builder.isErrorSheetVisible = true
        builder.isError = true
    }
}
