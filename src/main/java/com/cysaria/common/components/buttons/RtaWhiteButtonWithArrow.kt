/*
 * Draws a full-width white row that runs a callback when tapped, with caller text on the left and
 * a forward arrow on the right. A private preview shows one instance on a gray background.
 */
package com.cysaria.common.components.buttons

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder

@Composable
fun RtaWhiteButtonWithArrow(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    style: TextStyle = RtaOneTheme.typography.subheadRegular,
) {
    // Padding comes after the click modifier, so the 16dp inset is part of the tappable area. The
    // white rounded background sits outside both.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .roundedCornerBackgroundWithBorder(
                backgroundColor = Color.White,
                borderWidth = 0.dp,
            )
            .clickableWithRipple { onClick() }
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) makes the Row measure the arrow first. The text then gets the width that is
        // left after the arrow and the 16dp gap, so long text wraps instead of pushing the arrow
        // off the row.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            style = style,
        )

        // The content description stays "Arrow" whatever text is passed in.
        Image(
            painter = painterResource(id = R.drawable.ic_forward),
            contentDescription = "Arrow",
            contentScale = ContentScale.FillBounds,
        )
    }
}

@RtaOnePreviews
@Composable
private fun Component_Preview() {
    // The light gray backdrop lets the white button stand out in the preview.
    Column(
        modifier = Modifier
            .background(Color.LightGray)
            .padding(16.dp),
    ) {
        RtaWhiteButtonWithArrow(
            text = "Button With Arrow",
            onClick = {},
        )
    }
}
