/*
 * Converts the raw error text through asErrorEntity into the builder's errorApi message and turns
 * loading off in the same update.
 */
package com.cysaria.authentication

import com.cysaria.common.network.asErrorEntity

data class ErrorMessageUpdate(private val rawErrorMessage: String): (AuthenticationState.Builder) -> Unit{
    override fun invoke(builder: AuthenticationState.Builder) {
        with(builder){
           errorApi = rawErrorMessage.asErrorEntity().errorMessage
            loading = false
        }
    }
}
