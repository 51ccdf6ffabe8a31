/*
 * Click handler that sends a ComponentClickedEvent keyed PARKINGACTIVITYHISTORY through events.
 */
package com.cysaria.transaction_history.parking

import androidx.compose.runtime.State

import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.HistoryModuleEventKeys

import kotlin.reflect.KFunction

internal class ParkingActivityHistoryClick(private val events: KFunction<Unit>,
        private val state: State<ParkingHistoryState>) : Function0<Unit> {
    override fun invoke(): Unit {
    // Loading is read when the tap happens, so taps made while loading is true are dropped, not
    // queued.
    if (!this.state.value.loading) {
        (events as (CommonEvent) -> Unit)(CommonEvent.ComponentClickedEvent(HistoryModuleEventKeys.PARKINGACTIVITYHISTORY.name))
    }
}
}
