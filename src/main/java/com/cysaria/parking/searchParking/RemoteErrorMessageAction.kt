/*
 * Copies the errorDescription from a server error JSON object into the builder as the message,
 * then flags an error and shows the remote error sheet.
 */
package com.cysaria.parking.searchParking

import org.json.JSONObject

class RemoteErrorMessageAction(
    private val jsonObj: JSONObject
) : (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        // A missing or JSON-null errorDescription falls back to a fixed text.
        if (!jsonObj.isNull("errorDescription")) {
            val errorDescription = jsonObj.getString("errorDescription")
            builder.remoteErrorMessage = errorDescription ?: ""
        } else {
            builder.remoteErrorMessage = "Internal server error"
        }
        // These two flags are set whichever branch above ran.
        builder.isError = true
        builder.isRemoteErrorSheetVisible = true
    }
}
