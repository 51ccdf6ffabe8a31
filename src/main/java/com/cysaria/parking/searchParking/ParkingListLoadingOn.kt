/*
 * Builder step that sets the loading flag, undone by ParkingListLoadingOff.
 */
package com.cysaria.parking.searchParking

internal object ParkingListLoadingOn : (SearchParkingState.Builder) -> Unit {
    override fun invoke(data: SearchParkingState.Builder) {
        data.isLoading = true
    }
}
