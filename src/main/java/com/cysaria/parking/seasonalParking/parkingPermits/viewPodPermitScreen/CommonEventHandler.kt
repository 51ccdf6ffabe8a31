/*
 * Adapts the view model into a plain (CommonEvent) -> Unit function, forwarding every event
 * unchanged to handleCommonEventListener.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.viewPodPermitScreen

import com.cysaria.common.events.CommonEvent

internal class CommonEventHandler(
    private val viewModel: ViewPodPermitScreenViewModel
):(CommonEvent) -> Unit{
    override fun invoke(commonEvent: CommonEvent) {
        viewModel.handleCommonEventListener(commonEvent)
    }
}
