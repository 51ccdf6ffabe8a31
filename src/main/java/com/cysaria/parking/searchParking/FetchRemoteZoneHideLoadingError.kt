/*
 * Builder step used on a failed zone lookup; clears the loading flag.
 */
package com.cysaria.parking.searchParking

object FetchRemoteZoneHideLoadingError : (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isLoading = false
    }
}
