/*
 * Fills a lazy column with one TextItemLanguage row per string in list. Each row is keyed by its
 * own string.
 */
package com.cysaria.common.components

import androidx.compose.foundation.lazy.LazyListScope
import com.cysaria.common.events.CommonEvent

class LazyColumnLanguageContent(
    private val list: ArrayList<String>,
    private val closeSheet: () -> Unit,
    private val event: (CommonEvent) -> Unit,
    private val onEventKey: String,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope): Unit =
        lazyColumn.items(
            count = list.size,
            key = LazyColumnItemItemKey(
                /* key = */ LazyColumnLanguageItemKey,
                /* items = */ list
            ),
            contentType = LazyColumnItemContentType(list),
            itemContent = { index ->
                LazyColumnLanguageItemContent(
                    /* items = */ list,
                    list,
                    closeSheet,
                    event,
                    onEventKey
                )(this, index)
            }
        )
}
