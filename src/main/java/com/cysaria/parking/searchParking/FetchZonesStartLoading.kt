/*
 * Raises the loading flag, which FetchZonesCollector lowers on each emission.
 */
package com.cysaria.parking.searchParking

data object FetchZonesStartLoading: (SearchParkingState.Builder) -> Unit {

    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isLoading = true
    }

}
