/*
 * Sets the builder's loading flag to false, undoing RePurchaseLoadingOn.
 */
package com.cysaria.parking.searchParking

internal object RePurchaseLoadingOff : (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isLoading = false
    }
}
