/*
 * Copies the error description from a parsed delink error body into the builder and hides the
 * success sheet.
 */
package com.cysaria.dashboard.moredashbord

import org.json.JSONObject

internal class DelinkSalikErrorFromJson(
    private val json: JSONObject
) : (MoreDashboardState.Builder) -> Unit {

    override fun invoke(builder: MoreDashboardState.Builder) {
        with(builder) {

            // A body without errorCode leaves the builder unchanged.
            if (json.has("errorCode")) {

                if ((json.getString("errorCode") ?: "") == "105") {

                    errorDelink = json.getString("errorDescription") ?: ""
                    isShowSuccessBottomSheet = false

                } else {

                    // For codes other than 105, a missing errorDescription gets the fixed text
                    // Internal server error instead of a getString call, which would throw.
                    if (json.has("errorDescription")) {
                        errorDelink = json.getString("errorDescription") ?: ""
                    } else {
                        errorDelink = "Internal server error"
                    }

                    isShowSuccessBottomSheet = false
                }
            }
        }
    }
}
