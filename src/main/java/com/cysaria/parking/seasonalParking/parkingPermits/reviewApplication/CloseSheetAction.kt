/*
 * A () -> Unit action that, when invoked, only forwards the call to the closeSheet callback it was
 * given.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.reviewApplication

private class CloseSheetAction(private val closeSheet: () -> Unit) : () -> Unit {
    override fun invoke() = closeSheet.invoke()
}
