/*
 * Sets the builder's loading flag to true; ValidatePlateEmirateLoadingOff clears it again.
 */
package com.cysaria.parking.addVehicle.permit

internal object ValidatePlateEmirateLoadingOn : (PermitAddVehicleState.Builder) -> Unit {
    override fun invoke(builder: PermitAddVehicleState.Builder) {
        builder.isLoading = true
    }
}
