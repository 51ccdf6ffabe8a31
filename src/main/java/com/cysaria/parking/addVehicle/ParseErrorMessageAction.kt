/*
 * Fills the state builder from a server error JSON object, then marks an error and shows the
 * remote error sheet.
 */
package com.cysaria.parking.addVehicle

import org.json.JSONObject

internal class ParseErrorMessageAction(private val jsonObj: JSONObject) :
    (AddNewVehicleState.Builder) -> Unit {
    override fun invoke(oldState: AddNewVehicleState.Builder) {
        // The errorDescription text is used when that key exists; otherwise the fixed "Internal
        // server error" message is stored.
        if (jsonObj.has("errorDescription")) {
            oldState.remoteErrorMessage =
                jsonObj.getString("errorDescription").orEmpty()
        } else {
            oldState.remoteErrorMessage = "Internal server error"
        }
        oldState.isRemoteErrorSheetVisible = true
        oldState.isError = true
    }
}
