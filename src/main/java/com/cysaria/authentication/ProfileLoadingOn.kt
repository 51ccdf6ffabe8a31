package com.cysaria.authentication

/** Sets the loading flag to `true`. */
internal object ProfileLoadingOn : (AuthenticationState.Builder) -> Unit {
    /**
     * Shares the state builder used by the authentication flow, so it must run inside a build
     * block.
     */
    override fun invoke(builder: AuthenticationState.Builder) {
        builder.loading = true
    }
}
