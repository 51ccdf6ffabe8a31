package com.cysaria.parking.seasonalParking.parkingPermits.applyForPOD

import com.cysaria.common.events.CommonEvent

/**
 * Sink for sheet content events; every CommonEvent is dropped, whatever its type.
 */
internal object PodSheetContentEventListener : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {
        // Events from the sheet content are ignored here.
    }
}
