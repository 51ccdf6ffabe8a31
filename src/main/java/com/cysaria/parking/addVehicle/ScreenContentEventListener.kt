/*
 * A singleton (CommonEvent) -> Unit listener that can be handed to code that emits CommonEvent
 * values.
 */
package com.cysaria.parking.addVehicle

import com.cysaria.common.events.CommonEvent

object ScreenContentEventListener : (CommonEvent) -> Unit {

    override fun invoke(it: CommonEvent) {
    }

}
