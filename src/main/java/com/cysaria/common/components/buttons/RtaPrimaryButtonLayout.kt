/*
 * Provides two Compose button building blocks and their previews. RtaPrimaryButtonLayout places a
 * PrimaryButton inside the RtaOneTextButton container with default spacing and label.
 * RtaPrimaryTextButtonWithEndIcon draws a caption-styled text followed by a 16dp tinted icon. The
 * whole row of that text button is clickable without a ripple, and the icon mirrors in
 * right-to-left layouts.
 */
package com.cysaria.common.components.buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * The default modifier adds 16dp on every side plus another 8dp at the bottom, so the bottom gap
 * is 24dp. Passing any modifier replaces this whole chain, width included.
 */
@Composable
fun RtaPrimaryButtonLayout(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp)
        .padding(bottom = 8.dp),
    onClicked: () -> Unit,
    isEnable: Boolean = true,
    text: String = stringResource(R.string.common_continue)
) {
    // The modifier styles the wrapper, not the PrimaryButton inside it, which only receives the
    // click, enabled state and label.
    RtaOneTextButton(modifier) {
        PrimaryButton(
            onClick = onClicked,
            enabled = isEnable,
            text = text
        )
    }
}

@Composable
fun RtaPrimaryTextButtonWithEndIcon(
    modifier: Modifier = Modifier,
    text: CharSequence,
    @DrawableRes endIcon: Int = R.drawable.ic_arrow_right,
    onClicked: () -> Unit
) {
    // The click handler sits on the Row, so the 8dp gap and the icon respond as well as the text.
    Row(
        modifier = modifier
            .noRippleClickable { onClicked() },
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = buildAnnotatedString {
                append(text)
            },
            style = RtaOneTheme.typography.caption1RegularPrimary
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The direction is read during composition and captured by the graphicsLayer lambda below.
        val layoutDirection = LocalLayoutDirection.current
        Icon(
            painter = painterResource(endIcon),
            contentDescription = "Icon",
            modifier = Modifier
                .size(16.dp)
                // Mirror the icon horizontally in right-to-left layouts
                .graphicsLayer {
                    // A scale of -1 flips the icon about the layer's centre, so it stays within
                    // its 16dp box while pointing the other way.
                    scaleX = if (layoutDirection == LayoutDirection.Rtl) -1f else 1f
                },
            tint = RtaOneTheme.colors.primary
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun RtaPrimaryButtonLayout_Preview() {
    RtaPrimaryButtonLayout(
        onClicked = {}
    )
}

@Composable
@Preview(showBackground = true)
private fun RtaPrimaryTextButtonWithEndIcon_Preview() {
    // The preview aligns the button to CenterEnd so it sits at the trailing edge of a full-width
    // box.
    Box(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
        RtaPrimaryTextButtonWithEndIcon(
            modifier = Modifier.align(Alignment.CenterEnd),
            text = "Button CTA",
            onClicked = {}
        )
    }
}
