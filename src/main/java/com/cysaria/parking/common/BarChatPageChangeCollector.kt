/*
 * Collects pager page indices. Each new index is stored in a shared MutableState and reported as a
 * bar-chart swipe event, with the page number as text.
 */
package com.cysaria.parking.common

import androidx.compose.runtime.MutableState

import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SearchParkingKeys

import kotlinx.coroutines.flow.FlowCollector

private class BarChatPageChangeCollector(
    private val events: (CommonEvent) -> Unit,
    private val currentPageIndex: MutableState<Int>
) : FlowCollector<Int> {
    // Reports a swipe only when the pager lands on a different page
    override suspend fun emit(it: Int) {
        // Starting from state 0, emissions 0, 2, 2 send one event with value "2".
        if (currentPageIndex.value != it) {
            // The state is stored before the event is sent, so an event handler that reads
            // currentPageIndex already sees the new page.
            currentPageIndex.value = it
            events(
                CommonEvent.ComponentChangedEvent(
                    SearchParkingKeys.onChangeBarChartSwipe.name,
                    it.toString()
                )
            )
        }
    }

}
