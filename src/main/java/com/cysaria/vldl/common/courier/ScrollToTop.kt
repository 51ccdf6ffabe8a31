/*
 * Scrolls the list back to its first item with animation and suspends until it finishes.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToTop(listState: LazyListState) {
    listState.animateScrollToItem(0)
}
