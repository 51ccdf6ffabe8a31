/*
 * Builder step that clears the loading flag after an account-balance response.
 */
package com.cysaria.parking.searchParking

internal object ParkingAccountBalanceLoadingOff : (SearchParkingState.Builder) -> Unit {
    override fun invoke(data: SearchParkingState.Builder) {
        data.isLoading = false
    }
}
