/*
 * Clears the loader flag when a guest mode lookup result arrives.
 */
package com.cysaria.services.fines.main

internal object GuestModeLoaderOff : (FineMainState.Builder) -> Unit {
    override fun invoke(builder: FineMainState.Builder) {
        builder.loader = false
    }
}
