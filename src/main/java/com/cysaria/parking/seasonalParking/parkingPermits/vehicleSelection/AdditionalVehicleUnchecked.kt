/*
 * Gives a no-argument deselect callback for one vehicle by fixing the checked flag at false.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.vehicleSelection

import com.cysaria.common.dao.GetSeasonalVehiclesResponse

/**
 * Callback that deselects an additional vehicle.
 */
internal class AdditionalVehicleUnchecked(
    private val viewModel: VehicleSelectionViewModel,
    private val item: GetSeasonalVehiclesResponse,
) : () -> Unit {
    override fun invoke() {
        // This is the same path the checkbox change takes, always with false.
        viewModel.onCheckedAdditionVehicleStatus(false, item)
    }
}
