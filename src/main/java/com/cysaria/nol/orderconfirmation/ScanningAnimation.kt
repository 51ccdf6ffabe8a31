/*
 * Renders a full-width column with a pulsing scanning title above a blue progress bar. One
 * infinite transition drives the title's alpha, and it keeps running for as long as this
 * composable stays in composition.
 */
package com.cysaria.nol.orderconfirmation

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.nol.R

/**
 * Shown while the card is being read and topped up: the scanning title pulses above a running
 * progress bar.
 */
@Composable
fun ScanningAnimation() {
    val transition = rememberInfiniteTransition(label = "scanning")
    // The alpha goes from 0.3 to 1 in 700 ms and then back again in reverse. A full fade cycle
    // therefore takes 1400 ms, and the title never disappears completely.
    val pulse by transition.animateFloat(
        initialValue = 0.3f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 700), RepeatMode.Reverse),
        label = "scanningPulse"
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.check_nol_card_scanning_title),
            modifier = Modifier
                .padding(bottom = 12.dp)
                .alpha(pulse),
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp),
            color = pure_blue_color
        )
        // Given no progress value, this LinearProgressIndicator is indeterminate and animates on
        // its own, apart from the pulse.
        LinearProgressIndicator(
            modifier = Modifier.fillMaxWidth(),
            color = pure_blue_color
        )
    }
}
