/*
 * Renders one toggle button of a lazy row from buttons[index], taking its selection, enabled
 * state, title and click handler from that entry. The label uses 12sp body text with font padding
 * turned off. A 12dp gap is added after the button unless it is the last. As a LazyItemScope
 * extension, it runs inside a lazy list's item block, once for each index.
 */
package com.cysaria.common.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.data.ToggleButtonData
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color

@Composable
internal fun LazyItemScope.ToggleButtonsInRowItem(
    index: Int,
    buttons: List<ToggleButtonData>,
    unSelectedBorderColor: Color,
    selectedBackgroundColor: Color,
) {
    // The index must lie within buttons, or this throws IndexOutOfBoundsException.
    val item = buttons[index]

    // An unselected button is white with blue text; the border and the selected background colors
    // come from the caller.
    RtaOneTextButton(
        data = MediumSelectDeSelectButton(
            isSelected = item.isSelected,
            enabled = item.isEnabled,
            text = item.title,
            unSelectedBackgroundColor = pure_white_color,
            unSelectedTextColor = pure_blue_color,
            unSelectedBorderColor = unSelectedBorderColor,
            selectedBackgroundColor = selectedBackgroundColor,
            style = RtaOneTheme.typography.bodyRegular.copy(
                fontSize = 12.sp,
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                )
            ),
            onClick = item.onClick
        )
    )

    // Spacing only between buttons, not after the last one
    if (index < buttons.size - 1) {
        // With three buttons, gaps follow only indices 0 and 1.
        Spacer(modifier = Modifier.width(12.dp))
    }
}
