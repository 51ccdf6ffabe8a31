/*
 * The same empty () -> Unit behavior as NoOp1, as a separate singleton object.
 */
package com.cysaria.parking.common

internal object SmartParkingReservationPaymentSheetNoOp2 : () -> Unit {
    override fun invoke() {}
}
