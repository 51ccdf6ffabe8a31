/*
 * Turns the loader flag off after the active black-points journey finishes loading.
 */
package com.cysaria.services.fines.main

internal object PayFinesWithBlackPointsLoadActiveLoadingOff :
    (FineMainState.Builder) -> Unit {
    override fun invoke(builder: FineMainState.Builder) {
        builder.loader = false
    }
}
