/*
 * Shows the red count badge on the satellite-view button, but only when the caller asks for it.
 */
package com.cysaria.parking.searchParking

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.material.Badge
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.ui.theme.color_E30613

@Composable
internal fun BoxScope.SatelliteViewBadgedBox(
    showBadge: Boolean,
    state: SearchParkingState
) {
    // When showBadge is false, nothing is composed, so the count is not shown.
    if (showBadge) {
        Badge(
            modifier = Modifier.offset(
                x = (-18).dp, y = 18.dp
            ),
            backgroundColor = color_E30613
        ) {
            SatelliteViewBadgeCount(state)
        }
    }
}
