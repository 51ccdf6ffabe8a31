/*
 * Stateless builder step that sets the loading flag to true.
 */
package com.cysaria.parking.searchParking

internal object SmartParkingZonesLoadingStart : (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isLoading = true
    }
}
