/*
 * Draws one row of a lazy list. It takes the string at the given index from items and passes it to
 * TextItemLanguage, along with the close callback, the event callback and the key.
 */
package com.cysaria.parking.addVehicle

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cysaria.common.events.CommonEvent

private class CountryItemContent(
    private val items: List<String>,
    private val list: List<String>,
    private val closeSheet: () -> Unit,
    private val event: (CommonEvent) -> Unit,
    private val onEventKey: String,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val item = items[index]
        // This is true only when index equals list's last index. For example, a three-entry list
        // gives true at index 2.
        val isLast
            = index == list.lastIndex
        TextItemLanguage(item, closeSheet, event, onEventKey, isLast)
    }
}
