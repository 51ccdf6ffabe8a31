/*
 * Builder step that sets the loading flag for an active tickets request.
 */
package com.cysaria.parking.searchParking

object GetActiveTicketsShowLoading : (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isLoading = true
    }
}
