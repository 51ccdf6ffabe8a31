package com.cysaria.common.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cysaria.common.events.CommonEvent

/**
 * Text comes from items and the last-row flag from list, so the two must have the same size for
 * the flag to match.
 */
class LazyColumnLanguageItemContent(
    private val items: List<String>,
    private val list: ArrayList<String>,
    private val closeSheet: () -> Unit,
    private val event: (CommonEvent) -> Unit,
    private val onEventKey: String,
) {
    // The last row is flagged so it can be drawn without a trailing divider.
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) =
        TextItemLanguage(
            items[index],
            closeSheet,
            event,
            onEventKey,
            index == list.lastIndex
        )
}
