/*
 * A state-builder step that sets the info sheet flag to true.
 */
package com.cysaria.parking.addVehicle

internal object OpenInfoSheetAction : (AddNewVehicleState.Builder) -> Unit {
    override fun invoke(oldState: AddNewVehicleState.Builder) {
        oldState.openInfoSheet = true
    }
}
