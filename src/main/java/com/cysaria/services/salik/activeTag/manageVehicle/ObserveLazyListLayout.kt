/*
 * Feeds layout values read from listState through snapshotFlow to a collector wrapping
 * loadMoreVehicles.
 */
package com.cysaria.services.salik.activeTag.manageVehicle

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

internal suspend inline fun observeLazyListLayout(
    listState: LazyListState,
    noinline loadMoreVehicles: () -> Unit,
) {
    // Collection never ends by itself, so the call suspends until cancelled.
    snapshotFlow { LazyListLayoutInfoProvider(listState)() }
        .let { internalFlow ->
            internalFlow.collect(
                LoadMoreVehiclesCollector(loadMoreVehicles)
            )
        }
}
