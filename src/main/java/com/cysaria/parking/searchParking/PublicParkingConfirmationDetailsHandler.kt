/*
 * Event handler that accepts any common event and does nothing.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.events.CommonEvent

internal object PublicParkingConfirmationDetailsHandler : (CommonEvent) -> Unit {
    override fun invoke(it: CommonEvent) { }
}
