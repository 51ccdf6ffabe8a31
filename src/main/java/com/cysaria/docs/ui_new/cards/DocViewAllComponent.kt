/*
 * Renders a white card with a circular arrow icon above a localized "view all" caption, and hands
 * taps to the caller's callback without a ripple. The arrow flips horizontally in right-to-left
 * layouts, and a preview shows the card with an empty callback.
 */
package com.cysaria.docs.ui_new.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.blue_color_10
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder

@Composable
fun DocViewAllComponent(
    onDocViewAllClicked: () -> Unit,
) {
    Column(
        modifier = Modifier
            .background(color_white)
            .padding(16.dp)
            .noRippleClickable { onDocViewAllClicked() },
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Reading the composition local here recomposes the card when the direction changes, and
        // the graphicsLayer lambda below uses this captured value.
        val layoutDirection = LocalLayoutDirection.current
        // ContentScale.None draws the drawable at its own size, centred in the 47 dp box, so it is
        // not stretched to fill the rounded background.
        Image(
            painter = painterResource(id = com.cysaria.common.R.drawable.ic_arrow_right),
            contentDescription = "image description",
            contentScale = ContentScale.None,
            modifier = Modifier
                .roundedCornerBackgroundWithBorder(30.dp, blue_color_10, borderColor = blue_color_10)
                .size(47.dp)
                .graphicsLayer {
                    // Mirror the arrow for right-to-left layouts
                    scaleX = if (layoutDirection == LayoutDirection.Rtl) -1f else 1f
                },
        )

        Spacer(modifier = Modifier.height(8.dp))

        // copy() changes only the colour and keeps the rest of the theme's caption style.
        Text(
            text = stringResource(id = com.cysaria.docs.R.string.my_docs_view_all),
            style = RtaOneTheme.typography.caption1Regular.copy(color = color_171C8F),
        )
    }
}

@Preview
@Composable
fun DocViewAllPreview() {
    // The empty lambda makes taps in the preview do nothing.
    DocViewAllComponent({})
}
