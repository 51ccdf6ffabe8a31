/*
 * Wraps the view model as a (CommonEvent) -> Unit callback that forwards each event to
 * handleCommonEventListener.
 */
package com.cysaria.parking.seasonalParking.main

import com.cysaria.common.events.CommonEvent

class CommonEventListenerReference(private val viewModel: SeasonalParkingViewModel) :
    (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {
        viewModel.run {
            handleCommonEventListener(event)
        }
    }
}
