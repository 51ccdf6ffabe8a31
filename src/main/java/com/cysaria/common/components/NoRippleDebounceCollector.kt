package com.cysaria.common.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

// Forwards a click only when the debounce window has passed since the last forwarded one.
internal class NoRippleDebounceCollector(
    private val collector: FlowCollector<() -> Unit>,
    private val clickDebounceWindow: Long,
    private val lastEventTime: MutableState<Long>
) : FlowCollector<() -> Unit> {
    override suspend fun emit(value: () -> Unit) {
        val snapshotTime = System.currentTimeMillis()
        // Strictly greater: a click exactly one window after the last forwarded one is dropped.
        // With a 500 window and last time 1000, a click at 1500 is dropped and one at 1501 passes.
        if (snapshotTime - lastEventTime.value > clickDebounceWindow) {
            collector.emit(value)
            // Updated only after forwarding, so dropped clicks never extend the window.
            lastEventTime.value = snapshotTime
        }
    }
}
