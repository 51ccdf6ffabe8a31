/*
 * Turns a failed OTP request into UI state: loading ends, the code is marked invalid, and the
 * error text comes from the errorDescription field of the result message read as JSON.
 */
package com.cysaria.createAccount

import com.cysaria.common.network.NetworkResult
import org.json.JSONObject

internal class OtpErrorUpdate(private val result: NetworkResult<Unit>) : (CreateAccountState.Builder) -> Unit {
    override fun invoke(it: CreateAccountState.Builder) {
        it.isLoading = false

        try {
            val jsonObj = JSONObject(result.message.orEmpty())
            it.isValidSecretCode = false
            // Without an errorDescription field the text is blanked rather than showing the raw
            // message.
            if (jsonObj.has("errorDescription")) {
                it.errorOtpEmailMessage = jsonObj.getString("errorDescription").orEmpty()
            } else {
                it.errorOtpEmailMessage = ""
            }
        } catch (exception: Exception) {
            // A message that is not JSON leaves an empty error text.
            it.isValidSecretCode = false
            // This branch gives the same state as a JSON message with no errorDescription.
            it.errorOtpEmailMessage = ""
        }
    }
}
