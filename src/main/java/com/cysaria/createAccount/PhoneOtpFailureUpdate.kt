/*
 * Ends loading after a failed phone OTP send, before parseErrorMessage runs.
 */
package com.cysaria.createAccount

internal object PhoneOtpFailureUpdate : (CreateAccountState.Builder) -> Unit {
    override fun invoke(builder: CreateAccountState.Builder) {
        builder.isLoading = false
    }
}
