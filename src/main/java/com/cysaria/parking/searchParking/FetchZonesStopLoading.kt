/*
 * Lowers the loading flag; FetchZonesCollector applies it before checking the result.
 */
package com.cysaria.parking.searchParking

data object FetchZonesStopLoading: (SearchParkingState.Builder) -> Unit {

    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isLoading = false
    }

}
