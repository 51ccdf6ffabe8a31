/*
 * Sets the info sheet flag to null rather than false, resetting it.
 */
package com.cysaria.parking.addVehicle

internal object ResetBottomSheetStateAction : (AddNewVehicleState.Builder) -> Unit {
    override fun invoke(oldState: AddNewVehicleState.Builder) {
        oldState.openInfoSheet = null
    }
}
