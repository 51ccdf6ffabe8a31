/*
 * Accepts a CommonEvent and ignores it, so invoking it has no effect.
 */
package com.cysaria.parking.common

import com.cysaria.common.events.CommonEvent

internal object SmartParkingReservationPaymentSheetEventHandler : (CommonEvent) -> Unit {
    override fun invoke(it: CommonEvent) {}
}
