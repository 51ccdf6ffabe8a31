/*
 * Turns the loader flag on while the active black-points journey is loaded.
 */
package com.cysaria.services.fines.main

internal object PayFinesWithBlackPointsLoadActiveLoadingOn :
    (FineMainState.Builder) -> Unit {
    override fun invoke(builder: FineMainState.Builder) {
        builder.loader = true
    }
}
