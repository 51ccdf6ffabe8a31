/*
 * Runs click actions taken from the shared flow, skipping any that arrive within the debounce
 * window of the last action run.
 */
package com.cysaria.common.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow

private suspend fun MutableSharedFlow<() -> Unit>.collectDebouncedClicks(
    clickDebounceWindow: Long,
    lastEventTime: MutableState<Long>
) {
    flow<() -> Unit> {
        collect(NoRippleDebounceCollector(this, clickDebounceWindow, lastEventTime))
    }.collect(noRippleFlowCollector)
}
