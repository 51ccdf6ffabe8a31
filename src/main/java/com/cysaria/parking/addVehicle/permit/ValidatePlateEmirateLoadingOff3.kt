package com.cysaria.parking.addVehicle.permit

/**
 * Also ends loading; same effect as ValidatePlateEmirateLoadingOff1 on the builder.
 */
internal object ValidatePlateEmirateLoadingOff3 : (PermitAddVehicleState.Builder) -> Unit {
    override fun invoke(builder: PermitAddVehicleState.Builder) {
        builder.isLoading = false
    }
}
