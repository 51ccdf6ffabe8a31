/*
 * Draws one HourItem from the entry of items at index and passes events and extendHour through
 * unchanged.
 */
package com.cysaria.parking.common

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cysaria.common.events.CommonEvent

@Composable
internal fun SelectHourLazyRowItemContent(
    items: List<Any?>,
    events: Function1<CommonEvent, Unit>,
    extendHour: String,
    `$this$items`: LazyItemScope,
    index: Int,
): Unit
{
    // A bad index, or a null or non-String entry, makes this line throw.
    val item = items.get(index) as String
    HourItem(
        item,
        events,
        extendHour,
    )
}
