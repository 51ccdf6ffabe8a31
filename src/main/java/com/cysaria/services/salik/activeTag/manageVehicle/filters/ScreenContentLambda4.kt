package com.cysaria.services.salik.activeTag.manageVehicle.filters

import com.cysaria.services.salik.activeTag.components.PlateLookUpTypes

/**
 * Placeholder PlateLookUpTypes callback with no state; selecting any sheet type through it does
 * nothing.
 */
internal object ScreenContentLambda4 : Function1<PlateLookUpTypes, Unit> {
    override fun invoke(p1: PlateLookUpTypes) {
        // Default no-op callback
    }
}
