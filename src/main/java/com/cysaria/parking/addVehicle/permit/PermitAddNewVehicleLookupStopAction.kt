/*
 * Sets isLoading to false, the same change PermitAddNewVehicleLookupDoneAction makes.
 */
package com.cysaria.parking.addVehicle.permit

internal object PermitAddNewVehicleLookupStopAction : (PermitAddVehicleState.Builder) -> Unit {
    override fun invoke(result: PermitAddVehicleState.Builder) {
        result.isLoading = false
    }
}
