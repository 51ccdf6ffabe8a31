/*
 * Builder step that sets the loading flag in the search parking state.
 */
package com.cysaria.parking.searchParking

object AutoRenewalShowLoading : (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isLoading = true
    }
}
