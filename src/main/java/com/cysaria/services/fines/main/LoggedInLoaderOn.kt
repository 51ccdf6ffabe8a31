/*
 * Sets the builder's loader flag to true, the counterpart of LoggedInLoaderOff.
 */
package com.cysaria.services.fines.main

private object LoggedInLoaderOn : (FineMainState.Builder) -> Unit {
    override fun invoke(builder: FineMainState.Builder) {
        builder.loader = true
    }
}
