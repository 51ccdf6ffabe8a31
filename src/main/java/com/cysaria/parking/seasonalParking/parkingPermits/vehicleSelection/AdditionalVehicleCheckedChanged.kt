package com.cysaria.parking.seasonalParking.parkingPermits.vehicleSelection

import com.cysaria.common.dao.GetSeasonalVehiclesResponse

/**
 * Checked-change callback for an additional vehicle item. Forwards the new
 * checked state to the view model.
 */
internal class AdditionalVehicleCheckedChanged(
    private val viewModel: VehicleSelectionViewModel,
    private val item: GetSeasonalVehiclesResponse,
) : (Boolean) -> Unit {
    /**
     * The item is captured at construction, so the flag always applies to the vehicle this
     * callback was built for.
     */
    override fun invoke(checked: Boolean) {
        viewModel.onCheckedAdditionVehicleStatus(checked, item)
    }
}
