/*
 * Marks the phone OTP as invalid and copies the errorDescription field of an already parsed JSON
 * error into the phone OTP message, or blanks it when absent.
 */
package com.cysaria.createAccount

import org.json.JSONObject

internal class PhoneErrorUpdate(private val jsonObj: JSONObject) : (CreateAccountState.Builder) -> Unit {
    override fun invoke(it: CreateAccountState.Builder) {
        it.isValidPhoneOtp = false
        if (jsonObj.has("errorDescription")) {
            it.errorPhoneOtpMessage = jsonObj.getString("errorDescription").orEmpty()
        } else {
            it.errorPhoneOtpMessage = ""
        }
    }
}
