/*
 * Sets a fixed no-zone-data toast message on the state builder.
 */
package com.cysaria.parking.searchParking

internal object NoZoneDataToast : Function1<SearchParkingState.Builder, Unit> {

    override fun invoke(builder: SearchParkingState.Builder) {
        builder.toastMessage = "No Zone Data Found"
    }

}
