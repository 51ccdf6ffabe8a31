/*
 * Sets the builder's loading flag to false, the counterpart of ValidatePlateEmirateLoadingOn.
 */
package com.cysaria.parking.addVehicle.permit

internal object ValidatePlateEmirateLoadingOff : (PermitAddVehicleState.Builder) -> Unit {
    override fun invoke(builder: PermitAddVehicleState.Builder) {
        builder.isLoading = false
    }
}
