/*
 * Holds the app's colours as one immutable object whose fields are set once through the
 * constructor. Some colours can be read under a second name through getters that simply return an
 * existing field.
 */
package com.cysaria.common.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The app's palette, read through RtaOneTheme.colors. The first thirteen follow material's Colors;
 * LightColors and DarkColors in Color.kt fill them in this order.
 */
@Immutable
class RtaOneColors(
    val primary: Color,
    val primaryVariant: Color,
    val secondary: Color,
    val secondaryVariant: Color,
    val background: Color,
    val surface: Color,
    val error: Color,
    val onPrimary: Color,
    val onSecondary: Color,
    val onBackground: Color,
    val onSurface: Color,
    val onError: Color,
    val isLight: Boolean,
    val lighterGrayFormBackgroundColor: Color,
    val pureBlackColor: Color,
    val grayColor10: Color,
    val grayColor20: Color,
    val grayColor80: Color,
    val grayColor100: Color,
    val grayColor50: Color,
    val grayColor70: Color,
    val purpleCheckboxColor: Color,
    val pureBlueColor: Color,
    val pureWhiteColor: Color,
    val pureRedColor: Color,
    val blueColor10: Color,
    val blueColor20: Color,
    val appNewRedColor: Color,
    val appSecondaryBlueColor: Color,
) {
    /**
     * These getters store nothing of their own, so gray100 and grayColor100 always hold the same
     * colour, and so do each of the other pairs below.
     */
    val gray100: Color get() = grayColor100
    val redColor100: Color get() = pureRedColor
    val color_181F93: Color get() = appSecondaryBlueColor
    val bottomSheetDragHandleColor: Color get() = grayColor50
}
