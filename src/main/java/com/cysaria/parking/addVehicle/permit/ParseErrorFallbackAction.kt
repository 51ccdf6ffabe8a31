/*
 * Puts the state into error and shows the remote error sheet, leaving remoteErrorMessage empty.
 */
package com.cysaria.parking.addVehicle.permit

internal data object ParseErrorFallbackAction : (PermitAddVehicleState.Builder) -> Unit {
    override fun invoke(result: PermitAddVehicleState.Builder) {
        result.remoteErrorMessage = ""
        result.isError = true
        result.isRemoteErrorSheetVisible = true
    }
}
