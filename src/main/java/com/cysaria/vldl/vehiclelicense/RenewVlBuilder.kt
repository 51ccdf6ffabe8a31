/*
 * Marks the state as loading, clears the error, and passes a basket request built from the
 * selected vehicle's chassis number to the callback.
 */
package com.cysaria.vldl.vehiclelicense

import com.cysaria.common.manager.vldlmanagers.VehicleManager
import com.cysaria.vldl.dao.vehicle.AddVehicleBasketRequest

class RenewVlBuilder(private val onRequest:(AddVehicleBasketRequest) -> Unit) :(RenewReplaceVehicleState.Builder) -> Unit{
    override fun invoke(builder: RenewReplaceVehicleState.Builder) {
        builder.loader = true
        builder.errorMessage = null
        val chassisNumber = VehicleManager.instance.selectedVehicle.vehicleSummaryInfo?.chassisNumber
        // With no summary info or chassis number, orEmpty sends an empty string.
        onRequest(AddVehicleBasketRequest(chassisNumber.orEmpty()))
    }
}
