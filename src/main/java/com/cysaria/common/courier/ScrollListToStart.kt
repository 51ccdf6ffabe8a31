/*
 * Suspends while it animates the list back to item zero.
 */
package com.cysaria.common.courier

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollListToStart(listState: LazyListState) {
    listState.animateScrollToItem(0)
}
