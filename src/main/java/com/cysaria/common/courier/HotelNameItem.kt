/*
 * Supplies a lazy list item that shows the hotel name field only when uiState.isHotel is true,
 * animating it in and out as that flag changes.
 */
package com.cysaria.common.courier

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class HotelNameItem(
    private val thisColumn: ColumnScope,
    private val uiState: CourierState,
    private val changedMask: Int,
    private val hotelNameChanged: (String) -> Unit,
    private val dirty: Int
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override operator fun invoke(thisItem: LazyItemScope) {
        // This is the ColumnScope overload of AnimatedVisibility, so the captured column is the
        // receiver rather than the lazy item scope.
        with(thisColumn) {
            AnimatedVisibility(
                visible = uiState.isHotel,
                modifier = Modifier.padding(top = 15.dp),
                content = { HotelNameField(uiState, hotelNameChanged, dirty)(this) }
            )
        }
    }
}
