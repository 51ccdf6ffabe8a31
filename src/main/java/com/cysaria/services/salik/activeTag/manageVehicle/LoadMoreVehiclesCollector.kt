package com.cysaria.services.salik.activeTag.manageVehicle

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads the vehicle list's layout, so that observeLazyListLayout's snapshotFlow follows scrolling.
 */
internal class LazyListLayoutInfoProvider(private val listState: LazyListState) : () -> LazyListLayoutInfo {
    override fun invoke(): LazyListLayoutInfo = listState.layoutInfo
}

/**
 * Asks for the next page once the last row of the list comes into view; it asks again only after
 * the end has left the view (a new page grows the list, so its end moves on).
 */
internal class LoadMoreVehiclesCollector(private val loadMoreVehicles: () -> Unit) : FlowCollector<LazyListLayoutInfo> {
    private var atEnd = false

    override suspend fun emit(value: LazyListLayoutInfo) {
        val lastVisible = value.visibleItemsInfo.lastOrNull()?.index
        val reachedEnd = value.totalItemsCount > 0 && lastVisible == value.totalItemsCount - 1
        if (reachedEnd && !atEnd) loadMoreVehicles()
        atEnd = reachedEnd
    }
}
