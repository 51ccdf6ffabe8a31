/*
 * Draws one address-type card in a lazy grid, taking its height from ScreenDimensions and its
 * colours from whether the model is selected. Clicks and the list state go straight through to
 * AddressTypeCard.
 */
package com.cysaria.common.courier

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.cysaria.common.dao.courier.AddressTypeModel
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_white

@Composable
internal fun LazyGridItemScope.CourierAddressItem(
    items: List<Any?>,
    index: Int,
    screenDimensions: ScreenDimensions,
    addressTypeClicked: (AddressTypeModel) -> Unit,
    listStateDelegate: MutableState<LazyListState>
) {
    // The element at index must be an AddressTypeModel, or the cast throws ClassCastException.
    val addressType = items[index] as AddressTypeModel
    // Reading the MutableState during composition means that swapping in a new LazyListState
    // recomposes this card.
    val listState = listStateDelegate.value
    val cardHeight = screenDimensions.cardHeight
    // A selected card has a transparent border on color_E8E8F4, and an unselected one has a
    // color_D3D4D4 border on white.
    val cardBorder = if (addressType.isSelected) Color.Transparent else color_D3D4D4
    val cardBackgroundColor = if (addressType.isSelected) color_E8E8F4 else color_white

    AddressTypeCard(
        addressTypeClicked = addressTypeClicked,
        addressType = addressType,
        listState = listState,
        cardHeight = cardHeight,
        backgroundColor = cardBackgroundColor,
        borderColor = cardBorder
    )

}
