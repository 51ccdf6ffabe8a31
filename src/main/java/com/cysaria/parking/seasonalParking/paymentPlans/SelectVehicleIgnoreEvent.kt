/*
 * Event handler that discards every event it receives, for events that need no reaction.
 */
package com.cysaria.parking.seasonalParking.paymentPlans

import com.cysaria.common.events.CommonEvent

internal object SelectVehicleIgnoreEvent : (CommonEvent) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") event: CommonEvent) = Unit
}
