/*
 * Renders one zone's label as a composable lambda: a single line of small white body text with 8
 * dp padding on every side.
 */
package com.cysaria.parking.common

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.parking.dao.parking.GetSmartParkingZonesResponse

internal class SmartParkingListViewCardZoneLabel(
    private val data: GetSmartParkingZonesResponse,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = data.zoneLabel ?: "",
            modifier = Modifier.padding(8.dp),
            style = RtaOneTheme.typography.bodyRegular.copy(
                color = pure_white_color,
                fontSize = 11.sp
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
