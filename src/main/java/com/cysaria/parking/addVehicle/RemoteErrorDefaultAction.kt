/*
 * Shows the remote error sheet and flags an error, leaving the message empty.
 */
package com.cysaria.parking.addVehicle

internal object RemoteErrorDefaultAction : (AddNewVehicleState.Builder) -> Unit {
    override fun invoke(oldState: AddNewVehicleState.Builder) {
        oldState.remoteErrorMessage = ""
        oldState.isRemoteErrorSheetVisible = true
        oldState.isError = true
    }
}
