/*
 * A parameterless function object whose invoke does nothing and returns Unit.
 */
package com.cysaria.parking.common

internal object SmartParkingReservationPaymentSheetNoOp1 : () -> Unit {
    override fun invoke() {}
}
