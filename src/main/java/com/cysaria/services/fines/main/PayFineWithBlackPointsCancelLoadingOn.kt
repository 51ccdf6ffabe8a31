/*
 * Turns the loader flag on while a black-points journey is cancelled.
 */
package com.cysaria.services.fines.main

internal object PayFineWithBlackPointsCancelLoadingOn :
    (FineMainState.Builder) -> Unit {
    override fun invoke(builder: FineMainState.Builder) {
        builder.loader = true
    }
}
