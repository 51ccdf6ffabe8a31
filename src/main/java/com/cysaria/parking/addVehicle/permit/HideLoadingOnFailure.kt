/*
 * Sets isLoading to false on the builder, with the same effect as HideLoading.
 */
package com.cysaria.parking.addVehicle.permit

internal object HideLoadingOnFailure : (PermitAddVehicleState.Builder) -> Unit {
    override fun invoke(builder: PermitAddVehicleState.Builder) {
        builder.isLoading = false
    }
}
