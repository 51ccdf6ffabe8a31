/*
 * Sets isLoading to true on the builder; HideLoading and HideLoadingOnFailure reset it.
 */
package com.cysaria.parking.addVehicle.permit

internal object ShowLoading : (PermitAddVehicleState.Builder) -> Unit {
    override fun invoke(builder: PermitAddVehicleState.Builder) {
        builder.isLoading = true
    }
}
