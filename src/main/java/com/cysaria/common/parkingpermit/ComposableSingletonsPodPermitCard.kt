/*
 * Holds a composable content lambda that draws a large, centred "SAMPLE" label, for use inside an
 * animated-visibility block.
 */
package com.cysaria.common.parkingpermit

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.cysaria.common.ui.theme.Color_53565A
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * Uses the theme colour Color_53565A at 60% opacity and a 41sp line height under a 64sp font,
 * which keeps the tall text's box compact.
 */
internal val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
        text = "SAMPLE",
        color = Color_53565A.copy(alpha = 0.6f),
        textAlign = TextAlign.Center,
        style = RtaOneTheme.typography.bodyRegular.copy(
            fontSize = 64.sp,
            lineHeight = 41.sp,
            fontWeight = FontWeight.W600,
        ),
    )
}
