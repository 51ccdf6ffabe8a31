package com.cysaria.services.salik.violations

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

// Calls loadMoreViolations each time the last item of the list is visible.
internal suspend fun LazyListState.observeListEnd(loadMoreViolations: () -> Unit) {
    // Emits again on every layout change, so loadMoreViolations may run repeatedly while the last
    // item stays visible.
    snapshotFlow { layoutInfo }.collect {
        val lastVisibleItem = it.visibleItemsInfo.lastOrNull()
        val itemsCount = it.totalItemsCount
        // An empty list never triggers loading, since there is no visible item.
        if (lastVisibleItem != null && lastVisibleItem.index == itemsCount - 1) {
            loadMoreViolations()
        }
    }
}
