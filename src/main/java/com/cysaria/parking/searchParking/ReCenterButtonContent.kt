/*
 * Builds the animated-visibility content for the re-center control, which is a text button whose
 * click moves the map to the current location.
 */
package com.cysaria.parking.searchParking

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

import com.cysaria.common.components.RtaOneTextButton

internal fun reCenterButtonContent(
    viewModel: ParkingMainViewModel,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    RtaOneTextButton(data = reCenterButton(onReCenterClick = MoveToCurrentLocationAction(viewModel)))
}
