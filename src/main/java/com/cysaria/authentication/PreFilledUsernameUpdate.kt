package com.cysaria.authentication

/**
 * Sets the builder's username to the given value without touching validation flags, borders or
 * isAuthenticationValid.
 */
data class PreFilledUsernameUpdate(private val username: String): (AuthenticationState.Builder) -> Unit{
    override fun invoke(builder: AuthenticationState.Builder) {
        with(builder){
            this.username = this@PreFilledUsernameUpdate.username
        }
    }
}
