/*
 * Clears the loader flag when a logged-in lookup result arrives.
 */
package com.cysaria.services.fines.main

internal object LoggedInLoaderOff : (FineMainState.Builder) -> Unit {
    override fun invoke(builder: FineMainState.Builder) {
        builder.loader = false
    }
}
