/*
 * Sets error-sheet visibility to null; isError and the message stay unchanged.
 */
package com.cysaria.parking.addVehicle

internal object ResetRemoteErrorStateAction : (AddNewVehicleState.Builder) -> Unit {
    override fun invoke(oldState: AddNewVehicleState.Builder) {
        oldState.isRemoteErrorSheetVisible = null
    }
}
