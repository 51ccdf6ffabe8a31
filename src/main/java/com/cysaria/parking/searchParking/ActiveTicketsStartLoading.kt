/*
 * Raises the loading flag on a state builder; ActiveTicketsStopLoading lowers it.
 */
package com.cysaria.parking.searchParking

data object ActiveTicketsStartLoading: (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isLoading = true
    }

}
