/*
 * Marks the secret code valid after a successful email OTP send.
 */
package com.cysaria.createAccount

internal object EmailOtpValidSecretUpdate : (CreateAccountState.Builder) -> Unit {
    override fun invoke(builder: CreateAccountState.Builder) {
        builder.isValidSecretCode = true
    }
}
