/*
 * Turns the loader flag on while a black-points journey is created.
 */
package com.cysaria.services.fines.main

internal object PayFinesWithBlackPointsCreateLoadingOn :
    (FineMainState.Builder) -> Unit {
    override fun invoke(builder: FineMainState.Builder) {
        builder.loader = true
    }
}
