package com.cysaria.services.finesGrievanceFeature.checkStatus.main

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Centralized dimension tokens for Grievance Item card styling.
 *
 * These constants ensure consistent spacing, animation timing,
 * and layout measurements across the grievance card components.
 *
 * Follows the app's design system guidelines for maintainable UI dimensions.
 */
internal object GrievanceItemCardDimens {

    /** Default padding applied around internal content within a grievance card. */
    val contentPadding: Dp = 16.dp

    /** Vertical padding added below grievance card items. */
    val bottomPadding: Dp = 8.dp

    /** Horizontal padding applied to align card content with the screen layout. */
    val horizontalPadding: Dp = 12.dp

    /** Standard animation duration (in milliseconds) for card transitions. */
    const val ANIMATION_DURATION = 300
}
