package com.cysaria.parking.seasonalParking.parkingPermits.vehicleSelection

/**
 * Asks the view model to retry loading.
 */
internal class RetryAction(private val viewModel: VehicleSelectionViewModel) : () -> Unit {
    /**
     * Only forwards the retry; what is reloaded is decided by the view model.
     */
    override fun invoke() {
        viewModel.onRetry()
    }
}
