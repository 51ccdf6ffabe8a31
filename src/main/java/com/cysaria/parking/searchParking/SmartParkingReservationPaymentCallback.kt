/*
 * Singleton callback accepting a CommonEvent, which it ignores without any effect.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.events.CommonEvent

internal object SmartParkingReservationPaymentCallback : (CommonEvent) -> Unit {
    override fun invoke(it: CommonEvent) {

    }
}
