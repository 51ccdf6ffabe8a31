/*
 * Supplies a lazy list item that shows the floor number field only for apartment, office or hotel
 * addresses, animating it in and out as any of those three CourierState flags changes.
 */
package com.cysaria.common.courier

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class FloorNumberItem(
    private val thisColumn: ColumnScope,
    private val uiState: CourierState,
    private val changedMask: Int,
    private val floorNumberChanged: (String) -> Unit,
    private val dirty: Int
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override operator fun invoke(thisItem: LazyItemScope) {
        // This is the ColumnScope overload of AnimatedVisibility, so the captured column is the
        // receiver rather than the lazy item scope.
        with(thisColumn) {
            AnimatedVisibility(
                visible = (uiState.isApartment || uiState.isOffice || uiState.isHotel),
                modifier = Modifier.padding(top = 15.dp),
                content = { FloorNumberField(uiState, floorNumberChanged, dirty)(this) }
            )
        }
    }
}
