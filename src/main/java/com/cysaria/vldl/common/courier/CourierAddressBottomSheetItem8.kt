/*
 * Shows the villa-specific address content, animating it in and out of the column as the driver
 * state's isVilla flag changes, with 15 dp above it.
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

class CourierAddressBottomSheetItem8(
    private val scope: ColumnScope,
    private val state: CourierDriverState,
    private val events: (CommonEvent) -> Unit,
    private val dirty: Int,
) {
    @Composable
    fun invoke(item: LazyItemScope) {
        scope.AnimatedVisibility(
            visible = state.isVilla,
            modifier = Modifier.padding(top = 15.dp)
        ) {
            // The state, the event callback and the dirty value all pass through unchanged to the
            // content composable.
            CourierAddressBottomSheetItem8Content(state, events, dirty)
        }
    }

}
