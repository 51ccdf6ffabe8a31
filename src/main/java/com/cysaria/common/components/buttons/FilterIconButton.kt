/*
 * Shows the sort drawable as a filter icon on a white rounded background with a light border, and
 * forwards taps to the caller's onClick.
 */
package com.cysaria.common.components.buttons

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.ui.theme.Color_E8E8F4
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder

@Composable
fun FilterIconButton(onClick: () -> Unit) {
    val painter = painterResource(R.drawable.sort_icon)
    val props = Modifier.roundedCornerBackgroundWithBorder(backgroundColor = pure_white_color, borderColor = Color_E8E8F4)
    // The remember call, keyed on onClick, keeps the same click lambda until the caller passes a
    // new one. Because padding comes after the clickable modifier, the 10dp margin around the icon
    // is part of the tap and ripple area.
    Icon(
        painter = painter, "Filter Icon",
        modifier = props.clickableWithRipple(onClick = remember(onClick) { { onClick() } }).padding(10.dp),
        tint = Color.Unspecified
    )
}


@Preview
@Composable
private fun FilterIconButton_Preview() {
    FilterIconButton(onClick = {})
}
