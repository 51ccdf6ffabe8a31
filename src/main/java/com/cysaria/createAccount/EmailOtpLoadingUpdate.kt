/*
 * Turns loading on and sets the phone OTP error to null.
 */
package com.cysaria.createAccount

internal object EmailOtpLoadingUpdate : (CreateAccountState.Builder) -> Unit {
    override fun invoke(builder: CreateAccountState.Builder) {
        builder.isLoading = true
        builder.errorPhoneOtpMessage = null
    }
}
