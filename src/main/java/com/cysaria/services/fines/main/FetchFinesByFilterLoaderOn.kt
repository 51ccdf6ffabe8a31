/*
 * Sets the builder's loader flag to true, the counterpart of FetchFinesByFilterLoaderOff.
 */
package com.cysaria.services.fines.main

private object FetchFinesByFilterLoaderOn : (FineMainState.Builder) -> Unit {
    override fun invoke(builder: FineMainState.Builder) {
        builder.loader = true
    }
}
