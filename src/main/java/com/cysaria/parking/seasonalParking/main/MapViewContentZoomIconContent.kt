/*
 * Draws the map zoom icon at the center of an enclosing Box, with 10 dp padding and an unspecified
 * tint, so the drawable keeps its own colors.
 */
package com.cysaria.parking.seasonalParking.main

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cysaria.parking.R

class MapViewContentZoomIconContent(private val scope: BoxScope) {
    @Composable
    operator fun invoke() {
        // align is only available inside BoxScope, so the stored scope is entered with run to
        // place the icon at the Box's center.
        scope.run {
            Icon(
                painter = painterResource(id = R.drawable.map_zoom_icon),
                contentDescription = "First Icon",
                modifier = Modifier
                    .padding(10.dp).align(Alignment.Center),
                tint = Color.Unspecified
            )
        }
    }
}
