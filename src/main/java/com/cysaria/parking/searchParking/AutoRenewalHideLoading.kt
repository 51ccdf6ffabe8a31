/*
 * Builder step that clears the loading flag in the search parking state.
 */
package com.cysaria.parking.searchParking

object AutoRenewalHideLoading : (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isLoading = false
    }
}
