/*
 * Marks the phone OTP as valid; PhoneErrorUpdate sets it back to false.
 */
package com.cysaria.createAccount

internal object PhoneOtpValidUpdate : (CreateAccountState.Builder) -> Unit {
    override fun invoke(it: CreateAccountState.Builder) {
        it.isValidPhoneOtp = true
    }
}
