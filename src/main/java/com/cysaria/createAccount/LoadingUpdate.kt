package com.cysaria.createAccount

/**
 * Marks the state as loading; OtpErrorUpdate and PhoneOtpInvalidUpdate clear the flag.
 */
internal object LoadingUpdate : (CreateAccountState.Builder) -> Unit {
    override fun invoke(it: CreateAccountState.Builder) {
        it.isLoading = true
    }
}
