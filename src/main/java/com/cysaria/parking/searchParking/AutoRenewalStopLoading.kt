/*
 * Lowers the loading flag, applied first on each AutoRenewalCollector emission.
 */
package com.cysaria.parking.searchParking

data object AutoRenewalStopLoading: (SearchParkingState.Builder) -> Unit {

    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isLoading = false
    }

}
