/*
 * A no-op action for places that require a callback but need none.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.applyForPOD

internal object EmptyPermitTypeAndDurationAction : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing.
    }
}
