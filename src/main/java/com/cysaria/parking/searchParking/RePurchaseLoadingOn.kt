/*
 * Sets the builder's loading flag to true; RePurchaseLoadingOff clears it.
 */
package com.cysaria.parking.searchParking

internal object RePurchaseLoadingOn : (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isLoading = true
    }
}
