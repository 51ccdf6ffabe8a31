/*
 * Sets isLoading to false, which ends the lookup's loading state.
 */
package com.cysaria.parking.addVehicle.permit

internal object PermitAddNewVehicleLookupDoneAction : (PermitAddVehicleState.Builder) -> Unit {
    override fun invoke(result: PermitAddVehicleState.Builder) {
        result.isLoading = false
    }
}
