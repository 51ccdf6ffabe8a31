/*
 * Composable that shows the state's parking zone as one line of small white text with 8 dp
 * padding.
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

@Composable
internal fun ParkingZoneLabel(state: SearchParkingState) {
    // Every hyphen is removed, so "P-1-2" becomes "P12"; text longer than the width is cut with an
    // ellipsis.
    return Text(
        text = state.parkingZone.replace("-", ""),
        modifier = Modifier.padding(8.dp),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = RtaOneTheme.typography.bodyRegular.copy(
            color = pure_white_color,
            fontSize = 11.sp
        )
    )
}
