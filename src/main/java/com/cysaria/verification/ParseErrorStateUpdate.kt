/*
 * Builder step that copies an error description from a parsed JSON body into the state, and always
 * shows the remote error sheet, sets the error flag and stops loading.
 */
package com.cysaria.verification

import org.json.JSONObject

internal class ParseErrorStateUpdate(
    private val errorJson: JSONObject
) : Function1<ForgotModuleOtpVerificationState.Builder, Unit> {

    override fun invoke(builder: ForgotModuleOtpVerificationState.Builder) {
        // A body without this key, such as {"code":5}, leaves the message blank.
        if (errorJson.has("errorDescription")) {
            val errorDescription = errorJson.getString("errorDescription")
            builder.errorOtpMessage = errorDescription.orEmpty()
        } else {
            builder.errorOtpMessage = ""
        }
        builder.isRemoteErrorSheetVisible = true
        builder.isError = true
        builder.loading = false
    }
}
