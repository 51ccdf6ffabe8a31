package com.cysaria.common.utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

object UiUtils {

    @Composable
    fun HandleLoadMoreLogic(
        listState: LazyListState,
        loadMoreThreshold: Int = 3, // Define how many items from the end to trigger loading
        callNextPage: () -> Unit
    ) {
        /* Logic To Load More Data Item Before Reach The end */
        val shouldLoadMore by remember {
            // Recomputes only when layout info changes, so the effect below sees just true/false
            // transitions rather than every scroll frame.
            derivedStateOf {
                val totalItemsCount = listState.layoutInfo.totalItemsCount
                // With no visible items this falls back to index 0, which can still trigger when
                // the list holds a few items.
                val lastVisibleItemIndex =
                    listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0

                // Trigger load more when the last visible item is near the end of the list
                lastVisibleItemIndex + 1 < totalItemsCount && lastVisibleItemIndex >= totalItemsCount - loadMoreThreshold
            }
        }

        // Use LaunchedEffect to call loadMore when shouldLoadMore is true
        LaunchedEffect(shouldLoadMore) {
            // Keyed on the boolean, so one crossing into the threshold calls once; it fires again
            // only after going false and back.
            if (shouldLoadMore) {
                callNextPage()
            }
        }
    }
}
