/*
 * Builder step that sets the loading flag for a zone lookup.
 */
package com.cysaria.parking.searchParking

object FetchRemoteZoneShowLoading : (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isLoading = true
    }
}
