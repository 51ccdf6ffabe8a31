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
        // A missing or JSON-null description falls back to a fixed text.
        builder.remoteErrorMessage = if (!jsonObj.isNull("errorDescription")) {
            val errorDescription: String = jsonObj.getString("errorDescription") ?: ""
            errorDescription
        } else {
            "Internal server error"
        }
        builder.isError = true
        builder.isRemoteErrorSheetVisible = true
    }
}
