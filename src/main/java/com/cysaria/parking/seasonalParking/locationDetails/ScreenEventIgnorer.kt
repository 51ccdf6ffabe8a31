/*
 * Event handler that drops every CommonEvent it receives, for callers that need a sink.
 */
package com.cysaria.parking.seasonalParking.locationDetails

import com.cysaria.common.events.CommonEvent

internal object ScreenEventIgnorer :
    (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {}
}
