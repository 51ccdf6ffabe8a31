/*
 * Wraps the hotel room-number content in a list item that opens and closes as state.isHotel flips,
 * while state, events and dirty pass through untouched.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cysaria.common.events.CommonEvent

@Composable
fun LazyItemScope.CourierAddressBottomSheetItem7(
    column: ColumnScope,
    state: CourierDriverState,
    events: (CommonEvent) -> Unit,
    dirty: Int
) {
    // Calling AnimatedVisibility on the passed-in column selects the ColumnScope overload, whose
    // default animation fades the content and expands or shrinks it vertically instead of popping
    // it in.
    column.AnimatedVisibility(visible = state.isHotel, modifier = Modifier.padding(top = 15.dp)) {
        CourierAddressBottomSheetItem7Content(state, events, dirty)
    }
}
