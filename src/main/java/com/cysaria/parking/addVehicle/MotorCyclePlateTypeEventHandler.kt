/*
 * A CommonEvent callback whose invoke does nothing with any event passed in.
 */
package com.cysaria.parking.addVehicle

import com.cysaria.common.events.CommonEvent

internal object MotorCyclePlateTypeEventHandler : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {
        /* No-op */
    }
}
