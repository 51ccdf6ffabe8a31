/*
 * Sets isLoading to false on the builder, undoing ShowLoading.
 */
package com.cysaria.parking.addVehicle.permit

internal object HideLoading : (PermitAddVehicleState.Builder) -> Unit {
    override fun invoke(builder: PermitAddVehicleState.Builder) {
        builder.isLoading = false
    }
}
