/*
 * Builder step that clears the loading flag after an active tickets result.
 */
package com.cysaria.parking.searchParking

object GetActiveTicketsHideLoading : (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isLoading = false
    }
}
