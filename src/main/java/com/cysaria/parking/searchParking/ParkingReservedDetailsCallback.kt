/*
 * Singleton no-argument callback; invoking it does nothing, its body empty.
 */
package com.cysaria.parking.searchParking

internal object ParkingReservedDetailsCallback : () -> Unit {

    override fun invoke() {

    }

}
