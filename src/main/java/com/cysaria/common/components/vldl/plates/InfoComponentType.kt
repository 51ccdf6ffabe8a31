/*
 * Sealed base for info component styles: each subclass passes a background colour, border colour
 * and icon drawable, or keeps these defaults.
 */
package com.cysaria.common.components.vldl.plates

import androidx.compose.ui.graphics.Color
import com.cysaria.common.R
import com.cysaria.common.ui.theme.color_88B0EE
import com.cysaria.common.ui.theme.color_E7EFFC

sealed class InfoComponentType(
    val backgroundColor: Color = color_E7EFFC,
    val borderColor: Color = color_88B0EE,
    val iconResId: Int = R.drawable.info_colored_icon
)
