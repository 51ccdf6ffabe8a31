/*
 * Holds composable providers for the front and back plate label styles, called inside composition;
 * both default to getDefaultLabelStyle().
 */
package com.cysaria.common.components.vldl.plates

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

data class FrontBackPlateSectionTextStyle(
    internal val frontPlateStyleProvider: @Composable () -> TextStyle = { getDefaultLabelStyle() },
    internal val backPlateStyleProvider: @Composable () -> TextStyle = { getDefaultLabelStyle() }
)
