/*
 * The same do-nothing handler: it accepts a CommonEvent, ignores it and returns Unit.
 */
package com.cysaria.vldl.cancel_vehicle_registration.driverDetail

import com.cysaria.common.events.CommonEvent
import kotlin.jvm.internal.Lambda

private object UnSelectableFieldEventTwo : Lambda<Unit>(1), (CommonEvent) -> Unit {
    override fun invoke(p1: CommonEvent) = Unit
}
