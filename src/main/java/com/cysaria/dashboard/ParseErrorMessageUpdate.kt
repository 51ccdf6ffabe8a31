/*
 * State update that takes the error message from a JSON response, flags the error and shows the
 * remote error sheet.
 */
package com.cysaria.dashboard

import com.cysaria.dashboard.DashboardState.Builder
import org.json.JSONObject

internal class ParseErrorMessageUpdate(
    private val jsonObj: JSONObject
) : Function1<Builder, Unit> {
    override fun invoke(builder: Builder) {
        if (jsonObj.has("errorDescription")) {
            builder.errorApi = jsonObj.getString("errorDescription") ?: ""
        } else {
            builder.errorApi = "Internal server error"
        }
        builder.isError = true
        builder.isRemoteErrorSheetVisible = true
    }
}
