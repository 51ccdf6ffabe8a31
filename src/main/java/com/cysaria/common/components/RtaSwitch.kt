/*
 * Draws a toggle switch whose on/off value is owned by the caller: a click only reports the
 * requested new value, and the thumb moves once the caller passes the new switchOn back. The
 * thumb's horizontal position comes from animateAlignmentAsState, which animates a bias between -1
 * and 1 and exposes it as the inner Box's content alignment. A separate composable cross-fades
 * between drawable icons whenever its resource id changes.
 */
package com.cysaria.common.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.color_7477BC
import com.cysaria.common.ui.theme.color_D3D4D4

/**
 * Track, border and thumb background all take one color chosen by switchOn. cornerSize is a
 * percentage for RoundedCornerShape, so 50 gives fully rounded ends on the default 40 by 26 track.
 */
@Composable
fun RtaSwitch(
    width: Dp = 40.dp,
    height: Dp = 26.dp,
    checkedTrackColor: Color = color_7477BC,
    uncheckedTrackColor: Color = color_D3D4D4,
    gapBetweenThumbAndTrackEdge: Dp = 0.dp,
    borderWidth: Dp = 1.dp,
    cornerSize: Int = 50,
    iconInnerPadding: Dp = 4.dp,
    thumbSize: Dp = 24.dp,
    onChangeSwitchState: (Boolean) -> Unit = {},
    events: (CommonEvent) -> Unit = {},
    eventName: String = "",
    switchOn: Boolean = false,
    isEnabled: Boolean = true,
) {
    // Bias -1 puts the thumb at the start edge and 1 at the end edge, so flipping switchOn slides
    // it across the full width.
    val thumbAlignment = animateAlignmentAsState(if (switchOn) 1f else -1f)
    Box (
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .size(width, height)
            .border(width = borderWidth, if (switchOn) checkedTrackColor else uncheckedTrackColor, shape = RoundedCornerShape(cornerSize))
            .background(color = if (switchOn) checkedTrackColor else uncheckedTrackColor, shape = RoundedCornerShape(cornerSize))
            .noRippleClickable { if (isEnabled) {

                // Both callbacks get the negation of the current value: with switchOn false, each
                // one receives true. While isEnabled is false, a click does nothing.
                onChangeSwitchState(!switchOn)
                events.invoke(CommonEvent.ComponentFocusedEvent(key = eventName, focused = !switchOn))
            } }
    ) {

        Box(
            contentAlignment = thumbAlignment.value,
            modifier = Modifier
                .padding(start = gapBetweenThumbAndTrackEdge, end = gapBetweenThumbAndTrackEdge)
                .fillMaxSize()

        ) {
            // With the defaults, the 24 dp circle with the track-colored background is inset by 4
            // dp of padding, which leaves a 16 dp white dot inside a 4 dp colored ring.
            Icon(
                imageVector = Icons.Filled.Circle,
                contentDescription = if (switchOn) { "Enabled" } else { "Disabled" },
                modifier = Modifier.
                size(thumbSize)
                .background(if (switchOn) checkedTrackColor else uncheckedTrackColor, CircleShape)
                .padding(iconInnerPadding),
                tint = Color.White)
        }
    }

}

@Composable
private fun animateAlignmentAsState(
    targetBiasValue: Float
): State<BiasAlignment> {
    // A new targetBiasValue starts an animation with the default spec from the current bias, so
    // reversing mid-slide continues smoothly from the thumb's current position.
    val bias by animateFloatAsState(targetBiasValue)
    return derivedStateOf { BiasAlignment(horizontalBias = bias, verticalBias = 0f) }
}

@Preview
@Composable
private fun RtaOneSwitchButton_Preview() {
    // Shows the off and on states stacked 8 dp apart.
    Column(
        modifier =  Modifier ,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        RtaSwitch(onChangeSwitchState = {}, switchOn = false)
        RtaSwitch(onChangeSwitchState = {}, switchOn = true)
    }
}

@Composable
fun AnimatedContentIcon(resIcon: Int) {
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier.wrapContentSize()
    ) {
        // A change of resIcon fades the old drawable out and the new one in together over 300 ms,
        // and Color.Unspecified keeps the drawable's own colors instead of tinting it.
        AnimatedContent(
            targetState = resIcon,
            transitionSpec = {
                (fadeIn(animationSpec = tween(300)) togetherWith fadeOut(animationSpec = tween(300)))
            }, label = ""
        ) { animatedIcon ->
            Icon(
                painter = painterResource(animatedIcon),
                contentDescription = "Icon",
                modifier = Modifier
                    .size(20.dp)
                    .align(alignment = Alignment.Center),
                tint = Color.Unspecified
            )
        }
    }
}
