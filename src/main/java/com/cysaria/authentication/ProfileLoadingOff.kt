package com.cysaria.authentication

/** Sets the loading flag to `false`. */
internal object ProfileLoadingOff : (AuthenticationState.Builder) -> Unit {
    /**
     * Must be applied after every profile request, success or failure, or the loading state stays
     * on.
     */
    override fun invoke(builder: AuthenticationState.Builder) {
        builder.loading = false
    }
}
