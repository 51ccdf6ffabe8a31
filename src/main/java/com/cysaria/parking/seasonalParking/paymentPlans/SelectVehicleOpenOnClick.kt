/*
 * Click handler that opens the vehicle-selection sheet through the supplied callback, but only
 * once vehicles exist and loading has finished.
 */
package com.cysaria.parking.seasonalParking.paymentPlans

internal class SelectVehicleOpenOnClick(
    private val state: SeasonalPaymentPlanState,
    private val openSheet: (PaymentPlansBottomSheet) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // A click while loading, or with no vehicles, does nothing.
        if (
            state.seasonalParkingVehiclesList.isNotEmpty() &&
            !state.isLoading
        ) {
            openSheet(PaymentPlansBottomSheet.SelectVehicleBottomSheet)
        }
    }
}
