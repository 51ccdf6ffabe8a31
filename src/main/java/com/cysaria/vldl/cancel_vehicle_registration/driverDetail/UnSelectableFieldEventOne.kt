/*
 * Ignores every CommonEvent it receives and returns Unit, acting as a do-nothing event handler.
 */
package com.cysaria.vldl.cancel_vehicle_registration.driverDetail

import com.cysaria.common.events.CommonEvent
import kotlin.jvm.internal.Lambda

private object UnSelectableFieldEventOne : Lambda<Unit>(1), (CommonEvent) -> Unit {
    override fun invoke(p1: CommonEvent) = Unit
}
