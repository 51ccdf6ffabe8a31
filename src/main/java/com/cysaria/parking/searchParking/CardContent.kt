/*
 * Shows the zone code from SearchParkingState as one line of small white text.
 */
package com.cysaria.parking.searchParking

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_white_color

/** The detected zone's code, white on the map pin's orange chip. */
@Composable
fun CardContent(state: SearchParkingState) {
    // A long zone code is cut off with an ellipsis instead of wrapping, and the 8dp padding
    // surrounds it on all sides.
    Text(
        text = state.parkingZone,
        modifier = Modifier.padding(8.dp),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = RtaOneTheme.typography.bodyRegular.copy(color = pure_white_color, fontSize = 11.sp)
    )
}
