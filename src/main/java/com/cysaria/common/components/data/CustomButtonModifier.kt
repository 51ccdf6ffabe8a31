package com.cysaria.common.components.data

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Padding is applied before the size from setViewSize, so the four padding values sit outside that
 * size.
 */
fun Modifier.customButtonModifier(buttonData: ButtonData): Modifier {
    return this
        .padding(
            start = buttonData.startPaddingModifier.dp,
            top = buttonData.topPaddingModifier.dp,
            end = buttonData.endPaddingModifier.dp,
            bottom = buttonData.bottomPaddingModifier.dp
        )
        .then(buttonData.setViewSize(Modifier))
}
