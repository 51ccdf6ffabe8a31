/*
 * Builder step applied to every zone lookup result; clears the loading flag.
 */
package com.cysaria.parking.searchParking

object FetchRemoteZoneHideLoadingFirst : (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isLoading = false
    }
}
