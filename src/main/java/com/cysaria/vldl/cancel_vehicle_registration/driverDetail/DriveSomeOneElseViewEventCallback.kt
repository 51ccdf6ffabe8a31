/*
 * Accepts a CommonEvent and discards it, returning Unit without touching any state.
 */
package com.cysaria.vldl.cancel_vehicle_registration.driverDetail

import com.cysaria.common.events.CommonEvent

private object DriveSomeOneElseViewEventCallback : (CommonEvent) -> Unit {
    override fun invoke(it: CommonEvent) = Unit
}
