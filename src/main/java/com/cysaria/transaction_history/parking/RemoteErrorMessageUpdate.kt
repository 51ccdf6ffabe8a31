/*
 * Builder step that turns an error response JSON object into the message for the remote error
 * sheet and makes that sheet visible.
 */
package com.cysaria.transaction_history.parking

import org.json.JSONObject

class RemoteErrorMessageUpdate(
    private val jsonObj: JSONObject
) : (ParkingHistoryState.Builder) -> Unit {

    override fun invoke(old: ParkingHistoryState.Builder) = with(old) {
        when{
            // Uses the errorDescription field when it is present; without that field, a fixed
            // generic message is shown instead.
            jsonObj.has("errorDescription") ->{
                remoteErrorMessage = jsonObj.getString("errorDescription").orEmpty()
            }
            else ->{
                remoteErrorMessage = "Internal server error"
            }
        }
        isRemoteErrorSheetVisible = true
    }
}
