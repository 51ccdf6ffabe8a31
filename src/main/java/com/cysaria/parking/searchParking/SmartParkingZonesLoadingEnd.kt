/*
 * Stateless builder step that sets the loading flag to false.
 */
package com.cysaria.parking.searchParking

internal object SmartParkingZonesLoadingEnd : (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isLoading = false
    }

}
