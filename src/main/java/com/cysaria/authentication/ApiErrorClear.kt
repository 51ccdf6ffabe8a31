/*
 * Clears any API error on the builder by setting errorApi to null.
 */
package com.cysaria.authentication

data object ApiErrorClear: (AuthenticationState.Builder) -> Unit{
    override fun invoke(builder: AuthenticationState.Builder) {
        builder.errorApi = null
    }

}
