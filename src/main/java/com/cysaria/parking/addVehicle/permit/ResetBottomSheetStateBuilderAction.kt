/*
 * Clears the builder's remote error message and sets its error flag back to false.
 */
package com.cysaria.parking.addVehicle.permit

internal object ResetBottomSheetStateBuilderAction : (PermitAddVehicleState.Builder) -> Unit {
    override fun invoke(builder: PermitAddVehicleState.Builder) {
        builder.remoteErrorMessage = ""
        builder.isError = false
    }
}
