/*
 * Shows an OTP error from a server JSON object, using its "errorDescription" string when present
 * and an empty message otherwise.
 */
package com.cysaria.vldl.common.identityverification

import org.json.JSONObject

internal class OtpErrorUpdate(private val jsonObj: JSONObject) :
    (IdentityVerificationsState.Builder) -> Unit {
    override fun invoke(builder: IdentityVerificationsState.Builder) {
        builder.showOtpErrorMessage = true
        // The has check keeps getString from throwing JSONException when the key is missing.
        if (jsonObj.has("errorDescription")) {
            builder.errorOtpMessage = jsonObj.getString("errorDescription")
        } else {
            builder.errorOtpMessage = ""
        }
    }
}
