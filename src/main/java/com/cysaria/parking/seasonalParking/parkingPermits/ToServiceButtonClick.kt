package com.cysaria.parking.seasonalParking.parkingPermits

/**
 * No-op () -> Unit for places that need a click callback. Invoking it has no effect.
 */
object ToServiceButtonClick : () -> Unit {
    override fun invoke() {
        // Default click handler: does nothing.
    }
}
