/*
 * Turns the loader flag off once the pay-fine journey creation finishes.
 */
package com.cysaria.services.fines.main

internal object PayFineCreateJourneyLoadingOff :
    (FineMainState.Builder) -> Unit {
    override fun invoke(builder: FineMainState.Builder) {
        builder.loader = false
    }
}
