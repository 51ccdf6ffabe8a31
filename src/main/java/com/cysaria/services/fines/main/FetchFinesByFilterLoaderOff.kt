/*
 * Clears the loader flag when a filtered fetch result arrives.
 */
package com.cysaria.services.fines.main

internal object FetchFinesByFilterLoaderOff : (FineMainState.Builder) -> Unit {
    override fun invoke(builder: FineMainState.Builder) {
        builder.loader = false
    }
}
