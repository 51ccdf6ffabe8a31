/*
 * Takes a String and discards it, so invoking it has no effect.
 */
package com.cysaria.parking.common

internal object SmartParkingReservationPaymentSheetStringHandler1 : (String) -> Unit {
    override fun invoke(it: String) {}
}
