package com.cysaria.parking.seasonalParking.parkingPermits

import com.cysaria.common.events.CommonEvent

/**
 * No-op handler for places that need a (CommonEvent) -> Unit. Every event passed to it is dropped.
 */
object SwitchVehicleBottomSheetContentHandler : (CommonEvent) -> Unit {
    override fun invoke(it: CommonEvent) {
        // Default event handler: ignores all events.
    }
}
