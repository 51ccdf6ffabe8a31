/*
 * Turns a label, an enabled flag and an event key into ButtonData for a fixed-size blue rounded
 * button whose action reports the click to the caller's event handler.
 */
package com.cysaria.parking.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color

// Builds the confirm-and-pay button data; a click sends a ComponentClickedEvent with the given key
// through the events callback.
@Composable
internal fun confirmAndPayButton(
    events: (CommonEvent) -> Unit = {},
    onEventKey: String,
    clickActionText: String,
    isButtonEnabled: Boolean,
    clickActionContentDesc: String,
    onClick: () -> Unit = {},
): ButtonData {
    val background = pure_blue_color
    // copy keeps the theme's bodyRegular font settings and overrides only the text colour, to
    // white.
    val textStyle = RtaOneTheme.typography.bodyRegular.copy(color = pure_white_color)
    // Keying remember on events and onEventKey keeps one lambda instance across recompositions, so
    // a new one is built only when the handler or the key changes.
    val clickAction = remember(events, onEventKey) {
        { events.invoke(CommonEvent.ComponentClickedEvent(onEventKey)) }
    }
    return ButtonData(
        buttonText = clickActionText,
        startPadding = 12, endPadding = 12,
        topPadding = 6, bottomPadding = 6,
        backgroundColor = background,
        enabled = isButtonEnabled,
        customWidth = -1,
        customHeight = 48,
        viewSize = "custom",
        roundedCorner = 23,
        textStyle = textStyle,
        action = clickAction,
    )
}
