/*
 * Wraps a close callback so it can be passed as a function.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.applyForPOD

internal class CloseSheetAction(private val closeSheet: () -> Unit) : () -> Unit {
    override fun invoke() {
        closeSheet()
    }
}
