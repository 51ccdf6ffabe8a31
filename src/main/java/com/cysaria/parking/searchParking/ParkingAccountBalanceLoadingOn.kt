/*
 * Builder step that sets the loading flag, paired with ParkingAccountBalanceLoadingOff.
 */
package com.cysaria.parking.searchParking

internal object ParkingAccountBalanceLoadingOn : (SearchParkingState.Builder) -> Unit {
    override fun invoke(data: SearchParkingState.Builder) {
        data.isLoading = true
    }
}
