/*
 * Wraps a sheet-closing callback in a new lambda that simply invokes it.
 */
package com.cysaria.parking.seasonalParking.paymentPlans

private fun closeSheetAction(closeSheet: () -> Unit) = {
    closeSheet()
}
