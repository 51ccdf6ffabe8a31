/*
 * Sets isLoading to true. The done and stop lookup actions reset it.
 */
package com.cysaria.parking.addVehicle.permit

internal object PermitAddNewVehicleLookupLoadingAction : (PermitAddVehicleState.Builder) -> Unit {
    override fun invoke(result: PermitAddVehicleState.Builder) {
        result.isLoading = true
    }
}
