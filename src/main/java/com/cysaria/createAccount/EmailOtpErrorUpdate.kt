/*
 * Marks the secret code invalid and copies the errorDescription field of a JSON error message into
 * both the email and the phone OTP error texts.
 */
package com.cysaria.createAccount

import com.cysaria.common.dao.otp.SendOTPResponse
import com.cysaria.common.network.NetworkResult
import org.json.JSONObject

internal class EmailOtpErrorUpdate(
    private val result: NetworkResult<SendOTPResponse>
) : (CreateAccountState.Builder) -> Unit {
    override fun invoke(builder: CreateAccountState.Builder) {
        builder.isValidSecretCode = false
        try {
            val errorDescription =
                result.message?.let { JSONObject(it) }
            // A null message, a message without errorDescription, or one that fails to parse as
            // JSON (caught below) all leave both texts empty.
            if (errorDescription?.has("errorDescription") == true) {
                builder.errorOtpEmailMessage = errorDescription.getString("errorDescription") ?: ""
                builder.errorPhoneOtpMessage = errorDescription.getString("errorDescription") ?: ""
            } else {
                builder.errorOtpEmailMessage = ""
                builder.errorPhoneOtpMessage = ""
            }
        } catch (e: Exception) {
            builder.errorOtpEmailMessage = ""
            builder.errorPhoneOtpMessage = ""
        }
    }
}
