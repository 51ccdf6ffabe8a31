/*
 * Collects layout snapshots of a lazy list and never returns until its coroutine is cancelled.
 */
package com.cysaria.services.salik.trips

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

// Calls loadMoreData each time the last list item becomes visible.
suspend fun ObserveLoadMore( listState: LazyListState, loadMoreData: () -> Unit) {
    snapshotFlow { listState.layoutInfo }.collect { layoutInfo ->
        val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
        // Fires on each layout change while the last item stays visible; an empty list never
        // fires.
        if (lastVisibleItem != null && lastVisibleItem.index == layoutInfo.totalItemsCount - 1) {
            loadMoreData()
        }
    }
}
