/*
 * Takes the remote error text from the errorDescription field of a JSON object, or uses a fixed
 * "Internal server error" text when the field is absent. It then flags the error and shows the
 * remote error sheet.
 */
package com.cysaria.parking.addVehicle.permit

import org.json.JSONObject

internal class ParseErrorMessageAction(
    private val jsonObj: JSONObject,
) : (PermitAddVehicleState.Builder) -> Unit {
    override fun invoke(result: PermitAddVehicleState.Builder) {
        if (jsonObj.has("errorDescription")) {
            result.remoteErrorMessage = jsonObj.getString("errorDescription") ?: ""
        } else {
            result.remoteErrorMessage =
                "Internal server error"
        }
        result.isError = true
        result.isRemoteErrorSheetVisible = true
    }
}
