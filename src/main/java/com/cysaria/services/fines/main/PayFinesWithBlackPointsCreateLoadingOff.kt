/*
 * Turns the loader flag off after a black-points journey creation finishes.
 */
package com.cysaria.services.fines.main

internal object PayFinesWithBlackPointsCreateLoadingOff :
    (FineMainState.Builder) -> Unit {
    override fun invoke(builder: FineMainState.Builder) {
        builder.loader = false
    }
}
