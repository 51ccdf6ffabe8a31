/*
 * Sets the builder's loading flag to false, undoing MarkFavouriteLoadingOn.
 */
package com.cysaria.parking.searchParking

internal object MarkFavouriteLoadingOff : (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isLoading = false
    }
}
