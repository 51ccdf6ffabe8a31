/*
 * Draws one address type card in a lazy grid, taking its border and background colors from whether
 * the model at the given index is selected.
 */
package com.cysaria.vldl.common.courier

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_white
import com.cysaria.vldl.utils.ScreenDimensions

@Composable
fun LazyGridItemScope.AddressTypeItem(
    index: Int,
    items: List<AddressTypeModel>,
    screenDimensions: ScreenDimensions,
    events: (CommonEvent) -> Unit,
    listStateDelegate: MutableState<LazyListState>
) {
    // Throws IndexOutOfBoundsException when index is outside items, so callers must pass an index
    // taken from this same list.
    val model = items[index]
    // Reading the delegate during composition unwraps the current LazyListState, so a new state
    // put into the holder reaches the card on recomposition.
    val state by listStateDelegate

    val height = screenDimensions.cardHeight
    // Selected cards get a transparent border and the color_E8E8F4 fill, and unselected ones get
    // color_D3D4D4 on color_white.
    val border = if (model.isSelected) {
        Color.Transparent
    } else {
        color_D3D4D4
    }
    val background = if (model.isSelected) {
        color_E8E8F4
    } else {
        color_white
    }
    AddressTypeCard(
        model = model,
        state = state,
        onEvent = events,
        height = height,
        border = border,
        background = background,
    )
}
