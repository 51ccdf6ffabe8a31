package com.cysaria.parking.searchParking

/**
 * Shows the remote error sheet with an empty message.
 */
internal object RemoteErrorFallback : (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        // An empty message lets the sheet show its default text.
        builder.remoteErrorMessage = ""
        builder.isError = true
        builder.isRemoteErrorSheetVisible = true
    }
}
