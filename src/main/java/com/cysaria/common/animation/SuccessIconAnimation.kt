package com.cysaria.common.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import com.cysaria.common.R

/** The success icon of an empty or done state: it grows to its full size once, when it is first shown. */
@Composable
fun SuccessIconAnimation(modifier: Modifier = Modifier) {
    val grow = remember { Animatable(0f) }
    LaunchedEffect(Unit) { grow.animateTo(1f, tween(durationMillis = 600, easing = FastOutSlowInEasing)) }
    Image(
        painter = painterResource(R.drawable.success_icon),
        contentDescription = null,
        modifier = modifier.scale(grow.value),
    )
}
