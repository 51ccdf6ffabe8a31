/*
 * Sets the same loading state as ChassisLoadingStateBuilder, and also hides the cancel-journey
 * bottom sheet.
 */
package com.cysaria.services

internal object RenewVehicleLoadingStateBuilder : (ServiceState.Builder) -> Unit {
    override fun invoke(builder: ServiceState.Builder) {
        with(receiver = builder) {
            loader = true
            errorApi = null
            errorApiTitle = null
            renewVehicleBottomSheet = false
            showCancelJourneyRenewVLBottomSheet = false
        }
    }
}
