/*
 * Draws row index of items as a TextItemBottomSheet. The close callback, event sink and event key
 * are passed through unchanged, and an index outside items throws.
 */
package com.cysaria.common.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cysaria.common.events.CommonEvent

class LazyColumnItemItem(
    private val items: List<String>,
    private val closeSheet: () -> Unit,
    private val event: (CommonEvent) -> Unit,
    private val onEventKey: String,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) =

        TextItemBottomSheet(
            item = items[index],
            closeSheet = closeSheet,
            event = event,
            onEventKey = onEventKey
        )
}
