/*
 * Checkbox callback adapter that passes the new checked value and the captured vehicle to the view
 * model's toggleAutoPayOtherTFN.
 */
package com.cysaria.parking.addVehicle.manage

import com.cysaria.common.dao.vehicle.VehiclesAssignedToMyTFNResponse

class ToggleAutoPayOtherTfnAction(
    private val viewModel: ManageVehicleViewModel,
    private val item: VehiclesAssignedToMyTFNResponse
) : ((Boolean) -> Unit) {
    override fun invoke(p1: Boolean) {
        viewModel.toggleAutoPayOtherTFN(p1, item)
    }
}
