package com.cysaria.parking.addVehicle.permit

/**
 * Also ends loading; same effect as ValidatePlateEmirateLoadingOff on the builder.
 */
internal object ValidatePlateEmirateErrorLoadingOff : (PermitAddVehicleState.Builder) -> Unit {
    override fun invoke(builder: PermitAddVehicleState.Builder) {
        builder.isLoading = false
    }
}
