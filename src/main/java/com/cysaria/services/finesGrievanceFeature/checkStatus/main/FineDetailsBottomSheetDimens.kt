package com.cysaria.services.finesGrievanceFeature.checkStatus.main

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Centralized dimension tokens used in the Fine Details Bottom Sheet UI.
 *
 * Follows the project's design system to maintain consistency across components.
 */
internal object FineDetailsBottomSheetDimens {

    /** Standard content padding for surrounding layout elements. */
    val contentPadding: Dp = 16.dp

    /** Small vertical spacing between UI elements. */
    val spacerSmall: Dp = 16.dp

    /** Large vertical spacing, used between major layout sections. */
    val spacerLarge: Dp = 24.dp

    /** Font size for small title text. */
    val titleFontSize: TextUnit = 12.sp

    /** Vertical padding above the bottom action button. */
    val bottomButtonPadding: Dp = 8.dp

    /** Animation duration (in milliseconds) for bottom sheet transitions. */
    const val ANIMATION_DURATION = 300
}
