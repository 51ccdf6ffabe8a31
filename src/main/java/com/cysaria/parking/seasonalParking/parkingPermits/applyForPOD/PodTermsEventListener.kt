/*
 * Forwards every common event unchanged to the view model's handler, with no filtering.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.applyForPOD

import com.cysaria.common.events.CommonEvent

internal class PodTermsEventListener(private val viewModel: PodTermsConditionViewModel) :
    (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {
        viewModel.handleCommonEventListener(event)
    }
}
