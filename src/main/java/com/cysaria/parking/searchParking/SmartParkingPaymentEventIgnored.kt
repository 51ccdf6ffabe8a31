/*
 * A callback that takes a CommonEvent and discards it without acting.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.events.CommonEvent

private object SmartParkingPaymentEventIgnored : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {}
}
