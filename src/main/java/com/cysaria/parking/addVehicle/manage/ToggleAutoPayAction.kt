/*
 * Checkbox callback adapter that passes the new checked value and the captured vehicle to the view
 * model's toggleAutoPay.
 */
package com.cysaria.parking.addVehicle.manage

import com.cysaria.common.dao.vehicle.VehiclesAssignedToMyTFNResponse

class ToggleAutoPayAction(
    private val viewModel: ManageVehicleViewModel,
    private val item: VehiclesAssignedToMyTFNResponse
) : ((Boolean) -> Unit) {
    override fun invoke(p1: Boolean) {
        viewModel.toggleAutoPay(p1, item)
    }
}
