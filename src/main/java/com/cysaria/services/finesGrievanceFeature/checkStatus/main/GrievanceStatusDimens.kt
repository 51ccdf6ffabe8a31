package com.cysaria.services.finesGrievanceFeature.checkStatus.main

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Centralized dimension tokens for Grievance Status UI elements.
 *
 * This object ensures consistent sizing and spacing across all grievance status components.
 * Follows the app's design system guidelines for maintainable dimension management.
 *
 * All dimensions use the [Dp] type for device-independent pixel measurements.
 */
internal object GrievanceStatusDimens {

    /** Default padding applied around content within cards and sections. */
    val contentPadding: Dp = 16.dp

    /** Size of the animation view used for empty or success states. */
    val animationSize: Dp = 230.dp

    /** Top padding applied above the animation in empty state layout. */
    val animationTopPadding: Dp = 70.dp

    /**
     * Top padding used for titles or headers.
     */
    val titleTopPadding: Dp = 12.dp
}
