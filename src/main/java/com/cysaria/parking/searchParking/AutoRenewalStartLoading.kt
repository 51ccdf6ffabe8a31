/*
 * Raises the loading flag, which AutoRenewalCollector lowers on each emission.
 */
package com.cysaria.parking.searchParking

data object AutoRenewalStartLoading: (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isLoading = true
    }

}
