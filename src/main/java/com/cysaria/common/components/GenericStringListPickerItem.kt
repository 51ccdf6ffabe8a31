/*
 * Draws row index of a string picker as a TextItemBottomSheet. The row's click handler reports the
 * tapped string together with the fixed type, and an index outside items throws.
 */
package com.cysaria.common.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.cysaria.common.events.CommonEvent

class GenericStringListPickerItem (
    private val items: List<String>,
    private val type: String,
    private val event: (CommonEvent) -> Unit,
    private val onEventKey: String,
    private val closeSheet: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) =
        items[index].run {
            TextItemBottomSheet(
                item = this,
                remember(type, this, event, onEventKey, closeSheet) {
                    GenericStringListPickerClick(
                        type,
                        this,
                        event,
                        onEventKey,
                        closeSheet
                    )
                }
            )
        }
}
