/*
 * Ends loading once a phone OTP send succeeds.
 */
package com.cysaria.createAccount

internal object PhoneOtpNotLoadingUpdate : (CreateAccountState.Builder) -> Unit {
    override fun invoke(builder: CreateAccountState.Builder) {
        builder.isLoading = false
    }
}
