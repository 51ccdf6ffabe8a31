/*
 * Spinning retry icon. An infinite transition turns it from 0 to 360 degrees each second, for as
 * long as the icon is composed.
 */
package com.cysaria.common.animation

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R

/** The retry icon of the error layout, turning round once a second while it is shown. */
@Composable
fun RetryIconAnimation(modifier: Modifier = Modifier) {
    // Linear easing with Restart keeps the speed constant. Because 360 and 0 degrees look the
    // same, each restart shows no jump.
    val turn by rememberInfiniteTransition(label = "retry").animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1000, easing = LinearEasing), RepeatMode.Restart),
        label = "retryTurn",
    )
    // An unspecified tint keeps the drawable's own colours. The size is set before rotate, so the
    // icon turns within its 48dp box.
    Icon(
        painter = painterResource(R.drawable.ic_refresh),
        contentDescription = null,
        tint = Color.Unspecified,
        modifier = modifier.size(48.dp).rotate(turn),
    )
}
