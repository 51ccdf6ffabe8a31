/*
 * A CommonEvent callback whose invoke ignores every event it receives.
 */
package com.cysaria.parking.addVehicle

import com.cysaria.common.events.CommonEvent

internal object BahrainPlateTypeEventHandler : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {
        /* No-op */
    }
}
