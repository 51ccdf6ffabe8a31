/*
 * Turns the loader flag off after a black-points journey cancel finishes.
 */
package com.cysaria.services.fines.main

internal object PayFineWithBlackPointsCancelLoadingOff :
    (FineMainState.Builder) -> Unit {
    override fun invoke(builder: FineMainState.Builder) {
        builder.loader = false
    }
}
