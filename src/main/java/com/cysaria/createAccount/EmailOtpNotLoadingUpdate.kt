/*
 * Turns loading off; EmailOtpCollector applies it before handling any result.
 */
package com.cysaria.createAccount

internal object EmailOtpNotLoadingUpdate : (CreateAccountState.Builder) -> Unit {
    override fun invoke(builder: CreateAccountState.Builder) {
        builder.isLoading = false
    }
}
