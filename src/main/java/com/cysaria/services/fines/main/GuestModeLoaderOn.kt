/*
 * Sets the builder's loader flag to true, the counterpart of GuestModeLoaderOff.
 */
package com.cysaria.services.fines.main

private object GuestModeLoaderOn : (FineMainState.Builder) -> Unit {
    override fun invoke(builder: FineMainState.Builder) {
        builder.loader = true
    }
}
