package com.cysaria.parking.addVehicle

import com.cysaria.common.events.CommonEvent

/**
 * Ignores every CommonEvent passed in for the general plate type.
 */
internal object PlateTypeEventHandler : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {
        /* No-op */
    }
}
