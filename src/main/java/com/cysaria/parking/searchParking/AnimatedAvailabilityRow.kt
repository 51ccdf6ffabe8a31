/*
 * Hosts the availability legend inside AnimatedVisibility, passing AvailabilityRow as its content.
 */
package com.cysaria.parking.searchParking

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable

/**
 * Both offset lambdas return the row's full measured height, so the row slides in from, and out
 * to, one height below its place.
 */
internal val AnimatedAvailabilityRow: @Composable (() -> Unit) = {
    AnimatedVisibility(
        visible = false,
        enter = slideInVertically(
            initialOffsetY = { it }
        ),
        exit = slideOutVertically(
            targetOffsetY = { it }
        ),
        content = AvailabilityRow
    )

}
