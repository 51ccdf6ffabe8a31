/*
 * Draws the list entry at an index by looking up items[index] and passing it to HourItem. Every
 * entry gets the same events, extendHour and onEventKey; only the item text differs.
 */
package com.cysaria.common.cards

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cysaria.common.events.CommonEvent

private class SelectHourLazyRowItemContent(
    private val items: List<String>,
    private val events: (CommonEvent) -> Unit,
    private val extendHour: String,
    private val onEventKey: String
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) = with(scope) {
        val item = items[index]
        HourItem(item, events, extendHour, onEventKey)
    }
}
