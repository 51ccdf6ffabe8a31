/*
 * Declares a bottom-section composable that wraps its content in an AnimatedVisibility with
 * vertical slide transitions; the content builds a full-width modifier that takes a fifth of the
 * height, with a themed background and 80 dp rounded top corners.
 */
package com.cysaria.parking.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.cysaria.parking.R

object ParkingMainScreenUtils {
    @Composable
    fun ParkingMainScreenBottomSection() {
        // Both transitions use the full height as the offset: enter starts the content one height
        // lower and slides it up, and exit slides it down by that height.
        AnimatedVisibility(
                visible = false,
                enter = slideInVertically { fullHeight -> fullHeight },
                exit = slideOutVertically { fullHeight -> fullHeight }) {
            (Modifier.fillMaxWidth().fillMaxHeight(0.2f)).background(color = colorResource(id = R.color.profile_bg_light)).clip(
                    RoundedCornerShape(topEnd = 80.dp, topStart = 80.dp)
            )
        }
    }
}
