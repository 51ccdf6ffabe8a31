/*
 * A third String consumer that does nothing with the value it receives.
 */
package com.cysaria.parking.common

internal object SmartParkingReservationPaymentSheetStringHandler3 : (String) -> Unit {
    override fun invoke(it: String) {}
}
