/*
 * Draws two pieces of map-screen chrome in Jetpack Compose: a round icon badge and a full-screen
 * dimmed overlay that holds a hint banner. The private helpers only get or set the value of
 * MutableState holders for map UI settings, three boolean flags and a nullable GoogleMap. Because
 * they go through MutableState, a write is seen by Compose and recomposes whatever read that
 * state. The two composables keep no state of their own.
 */
package com.cysaria.parking.searchParking

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_5D60B1
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.parking.R
import com.cysaria.parking.common.ImageAndTextComponentInRow

/**
 * Reading the value during composition subscribes the caller to later changes of these settings.
 */
private fun readMapUiSettings(state: MutableState<MapUiSettings>): MapUiSettings {
    return state.value
}

private fun readFirstFlag(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Assigning through the state object tells Compose, so readers of this flag recompose.
 */
private fun writeFirstFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readSecondFlag(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeSecondFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readThirdFlag(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeThirdFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * The value may be null, so callers must handle having no map.
 */
private fun readGoogleMap(state: MutableState<GoogleMap?>): GoogleMap? {
    return state.value
}

@Composable
fun CircleImage(
    image: Painter,
    modifier: Modifier = Modifier,
    imageSize: Dp = 34.dp,
    backgroundColor: Color = Color.LightGray,
    x: Dp = 0.dp,
    y: Dp = (-18).dp,
    offSetApply: Boolean = false
) {
    // Size comes first, so the offset and background act on a box of exactly imageSize; with the
    // 34dp default and 4dp padding on each side, 26dp is left for the image.
    var sizeModifiers = modifier.size(imageSize)
    // Offset moves the drawn badge without changing the space it takes in layout; with the
    // defaults it moves 18dp up, and only when offSetApply is true.
    if (offSetApply)
        sizeModifiers = sizeModifiers.offset(x, y)
    // The circle is painted and clipped before the padding is applied, so it fills the whole badge
    // while the image sits inset.
    Box(
        modifier = sizeModifiers
            .background(backgroundColor, shape = CircleShape)
            .clip(CircleShape)
            .padding(4.dp), contentAlignment = Alignment.Center
    ) {
        // A null contentDescription means accessibility services skip this image.
        Image(
            painter = image,
            contentDescription = null,
            modifier = Modifier
                .wrapContentSize()
        )
    }
}

@Composable
fun DisplayToasterComponent() {
    // Black at 40% alpha dims everything behind the centred banner.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(pure_black_color.copy(alpha = 0.4f)), contentAlignment = Alignment.Center
    ) {
        // The first 10dp padding keeps the 44dp purple bar off the screen edges, and the later
        // 14dp padding only insets its content.
        Row(
            Modifier
                .padding(horizontal = 10.dp)
                .fillMaxWidth()
                .height(44.dp)
                .align(Alignment.Center)
                .background(
                    color = color_5D60B1,
                    shape = RoundedCornerShape(6.dp)
                )
                .padding(horizontal = 14.dp)
                .clip(RoundedCornerShape(6.dp)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val textStyle = RtaOneTheme.typography.bodyRegular.copy(
                color = pure_white_color, fontSize = 12.sp
            )
            // The 28dp icon fits inside the 44dp row, with 10dp between the icon and the text.
            ImageAndTextComponentInRow(
                icon = R.drawable.hand_iocn,
                text = stringResource(id = R.string.parking_overlay_btn_title),
                textStyle = textStyle,
                imageSize = 28.dp,
                internalContentMargin = 10.dp
            )
        }
    }
}
