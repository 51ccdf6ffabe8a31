/*
 * Wraps the view model as a CommonEvent callback that forwards each event unchanged to
 * handleCommonEvent.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment.otheremirate

import com.cysaria.common.events.CommonEvent

private class OtherEmiratesCommonEventHandler(
    private val receiver: OtherEmirateViewModel
) : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {
        receiver.handleCommonEvent(event)
    }
}
