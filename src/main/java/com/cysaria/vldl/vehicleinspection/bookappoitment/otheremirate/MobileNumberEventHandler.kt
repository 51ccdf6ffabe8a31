/*
 * Adapts the view model into a CommonEvent callback that passes each event unchanged to
 * handleCommonEvent.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment.otheremirate

import com.cysaria.common.events.CommonEvent

internal class MobileNumberEventHandler(
    private val receiver: OtherEmirateViewModel
) : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {
        receiver.handleCommonEvent(event)
    }
}
