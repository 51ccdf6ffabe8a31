/*
 * Sheet callback that ignores the requested sheet, so nothing opens.
 */
package com.cysaria.parking.seasonalParking.paymentPlans

internal object SelectVehicleIgnoreSheet : (PaymentPlansBottomSheet) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") sheet: PaymentPlansBottomSheet) = Unit
}
