/*
 * Shows the remote error sheet with an empty message and sets the error flag too.
 */
package com.cysaria.parking.searchParking

object RemoteErrorMessageDefault : (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.remoteErrorMessage = ""
        builder.isError = true
        builder.isRemoteErrorSheetVisible = true
    }
}
