package com.cysaria.parking.searchParking

import org.json.JSONObject

/**
 * Shows the remote error sheet with the error description from [jsonObj],
 * or a generic message if it has none.
 */
internal class RemoteErrorFromJson(
    private val jsonObj: JSONObject,
) : (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        // A present but null description becomes the string "null" under getString, not empty.
        builder.remoteErrorMessage = if (jsonObj.has("errorDescription")) {
            val errorDescription: String = jsonObj.getString("errorDescription") ?: ""
            errorDescription
        } else {
            "Internal server error"
        }
        builder.isError = true
        builder.isRemoteErrorSheetVisible = true
    }
}
