/*
 * Callback taking a String that ignores it and does nothing.
 */
package com.cysaria.parking.searchParking

internal object ParkingServicesLayoutStringHandler2 : Function1<String, Unit> {

    override fun invoke(it: String) {
    }

}
