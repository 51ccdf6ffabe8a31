/*
 * Builder mutation for a failed OTP check: it stops loading, marks the secret code invalid, and
 * sets the OTP error text from the server's error JSON.
 */
package com.cysaria.verification

import org.json.JSONObject

class ApplyServerError(private val errorJson: JSONObject) : (ForgotModuleOtpVerificationState.Builder) -> Unit {
    override fun invoke(builder: ForgotModuleOtpVerificationState.Builder) {
        builder.apply {
            loading = false
            isValidSecretCode = false

            // If the key is absent, a fixed generic message is shown instead.
            if (errorJson.has("errorDescription")) {
                errorOtpMessage = errorJson.getString("errorDescription") ?: ""
            } else {
                errorOtpMessage = "Internal server error"
            }
        }
    }
}
