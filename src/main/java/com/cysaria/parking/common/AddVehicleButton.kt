/*
 * Builds the styling and click behaviour for an add-vehicle button as a ButtonData, with blue and
 * white colours, fixed paddings and wrap width. A click reports a ComponentClickedEvent carrying
 * the AddNewVehicleClicked key to the caller's onEvent.
 */
package com.cysaria.parking.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SearchParkingKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color

/**
 * With the default onEvent, which does nothing, clicks are silently dropped.
 */
@Composable
private fun addVehicleButton(title: String, onEvent: (CommonEvent) -> Unit = {}): ButtonData {
    val textStyle = RtaOneTheme.typography.bodyRegular.copy(color = pure_blue_color)
    // Click handler is kept stable across recompositions while onEvent stays the same
    val onClick = remember(onEvent) {
        {
            // The event carries the enum constant's name string, so renaming AddNewVehicleClicked
            // changes the key that listeners match on.
            onEvent.invoke(
                CommonEvent.ComponentClickedEvent(SearchParkingKeys.AddNewVehicleClicked.name)
            )
        }
    }
    return ButtonData(
        title,
        12,
        6,
        1,
        pure_blue_color,
        pure_white_color,
        pure_blue_color,
        paddingStart = 16,
        paddingEnd = 16,
        paddingTop = 12,
        paddingBottom = 12,
        leadingIcon = 0,
        trailingIcon = 0,
        width = "wrap",
        iconWidth = 0,
        iconHeight = 0,
        textSize = 15,
        textStyle = textStyle,
        onClick = onClick
    )
}
