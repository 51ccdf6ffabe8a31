/*
 * Builder step applied on a successful zone lookup; clears the loading flag.
 */
package com.cysaria.parking.searchParking

object FetchRemoteZoneHideLoadingSuccess : (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isLoading = false
    }
}
