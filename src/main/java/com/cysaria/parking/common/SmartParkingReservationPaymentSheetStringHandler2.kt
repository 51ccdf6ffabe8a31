/*
 * Another String handler that ignores its argument, behaving exactly like Handler1.
 */
package com.cysaria.parking.common

internal object SmartParkingReservationPaymentSheetStringHandler2 : (String) -> Unit {
    override fun invoke(it: String) {}
}
