package com.cysaria.parking.seasonalParking.parkingPermits.vehicleSelection

import com.cysaria.common.dao.GetSeasonalVehiclesResponse

/**
 * Reports the chosen main vehicle to the view model.
 */
internal class MainVehicleSelected(
    private val viewModel: VehicleSelectionViewModel,
    private val item: GetSeasonalVehiclesResponse,
) : () -> Unit {
    /**
     * The vehicle is fixed when the callback is built, so each row reports its own item.
     */
    override fun invoke() {
        viewModel.onSelectedMainVehicle(item)
    }
}
