/*
 * Builder step that clears the loading flag after a zone-list response.
 */
package com.cysaria.parking.searchParking

internal object ParkingListLoadingOff : (SearchParkingState.Builder) -> Unit {
    override fun invoke(data: SearchParkingState.Builder) {
        data.isLoading = false
    }
}
