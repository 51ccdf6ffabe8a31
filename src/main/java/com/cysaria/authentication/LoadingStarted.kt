package com.cysaria.authentication

/**
 * Marks the state as loading by setting loading to true.
 */
data object LoadingStarted: (AuthenticationState.Builder) -> Unit{
    override fun invoke(builder: AuthenticationState.Builder) {
        builder.loading = true
    }
}
