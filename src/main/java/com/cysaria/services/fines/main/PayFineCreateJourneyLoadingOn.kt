/*
 * Turns the loader flag on while a pay-fine journey is created.
 */
package com.cysaria.services.fines.main

internal object PayFineCreateJourneyLoadingOn :
    (FineMainState.Builder) -> Unit {
    override fun invoke(builder: FineMainState.Builder) {
        builder.loader = true
    }
}
