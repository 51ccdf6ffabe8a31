/*
 * Text for the badge on the satellite-view button, showing the number of entries in the state's
 * active ticket list.
 */
package com.cysaria.parking.searchParking

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.cysaria.common.ui.theme.pure_white_color

@Composable
internal fun RowScope.SatelliteViewBadgeCount(
    state: SearchParkingState
) {
    // For example, a list with three tickets gives the text "3", and an empty list gives "0".
    val activeCount = state.activeTicketList.size.toString()
    Text(
        modifier = Modifier.semantics {
            // The same count string becomes the accessibility description, so screen readers
            // announce the number.
            contentDescription = activeCount
        },
        text = activeCount,
        color = pure_white_color
    )
}
