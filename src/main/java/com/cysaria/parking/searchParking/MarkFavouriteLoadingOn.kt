/*
 * Sets the builder's loading flag to true; MarkFavouriteLoadingOff clears it.
 */
package com.cysaria.parking.searchParking

internal object MarkFavouriteLoadingOn : (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isLoading = true
    }
}
