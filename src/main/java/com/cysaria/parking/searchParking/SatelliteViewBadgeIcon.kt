/*
 * Icon for the satellite-view button, drawn from a drawable resource id and centred inside the
 * enclosing Box.
 */
package com.cysaria.parking.searchParking

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
internal fun BoxScope.SatelliteViewBadgeIcon(
    resIcon: Int
) {
    val iconId = painterResource(resIcon)
    Icon(
        painter = iconId,
        contentDescription = "First Icon",
        modifier = Modifier
            .padding(
                start = 8.dp,
                top = 11.dp,
                end = 18.dp,
                bottom = 11.dp,
            )
            .align(Alignment.Center),
        tint = Color.Unspecified
    )
}
