/*
 * A click callback bound to one vehicle when it is built; each invocation passes that same vehicle
 * to the view model's setSelectedVehicle.
 */
package com.cysaria.vldl.changeVehicleOwnership.main

import com.cysaria.common.dao.vldl.changeVehicleOwnership.VehicleDataResponseVehicleOwnershipResponse

internal class UnRegisteredViewVehicleSelectAction(
    private val viewModel: VehicleListForTransferOwnerShipVM,
    private val data : VehicleDataResponseVehicleOwnershipResponse
) : () -> Unit {
    override fun invoke() {
        viewModel.setSelectedVehicle(data)
    }
}
