/*
 * Draws a compact chip: a row holding an optional leading icon, the text and an optional trailing
 * icon over a clipped, coloured background. Every tap callback gets the chip's own text, so one
 * handler can serve many chips. A remove variant fixes the trailing icon and sends its taps to the
 * caller. A separate composable draws the dirham symbol icon at a chosen size, and previews show
 * sample setups.
 */
package com.cysaria.common.components.chip

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.Blue_color_10
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.generateLoremIpsum
import com.cysaria.common.utils.thenIf

/**
 * The leading and row callbacks are nullable, but onTrailingIconClick defaults to an empty lambda,
 * so a shown trailing icon always gets a tap handler.
 */
@Composable
fun ChipComponent(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = RtaOneTheme.typography.subheadRegular.copy(
        platformStyle = PlatformTextStyle(includeFontPadding = true)
    ),
    backgroundColor: Color = Blue_color_10,
    @DrawableRes leadingIcon: Int? = null,
    @DrawableRes trailingIcon: Int? = null,
    shape: Shape = RoundedCornerShape(6.dp),
    border: BorderStroke? = null,
    padding: PaddingValues = PaddingValues(start = 10.dp, end = 10.dp, bottom = 4.dp, top = 5.dp),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(8.dp),
    onClick: ((String) -> Unit)? = null,
    onLeadingIconClick: ((String) -> Unit)? = null,
    onTrailingIconClick: ((String) -> Unit) = {}
){

    // Modifier order matters here: the border is drawn before the clip, the background follows the
    // clip so its colour fills only the shape, the click sits inside the clip so its ripple stays
    // in the shape, and padding comes last so it insets only the content.
    Row(
        modifier = modifier
            .thenIf(border != null) {
                Modifier.border(border!!, shape)
            }
            .clip(shape)
            .background(backgroundColor)
            .thenIf(onClick != null) {
                // The whole row becomes clickable only when onClick is given, and it reports the
                // chip text, e.g. "LMV".
                Modifier.clickableWithRipple { onClick?.invoke(text) }
            }
            .padding(padding),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically
    ){
        // The 16dp leading icon is always tappable with no ripple, and a tap does nothing while
        // onLeadingIconClick is null.
        leadingIcon?.let {
            Icon(
                painter = painterResource(it),
                contentDescription = "Leading Icon",
                modifier = Modifier
                    .size(16.dp)
                    .noRippleClickable { onLeadingIconClick?.invoke(text) }
            )
        }

        Text(
            text = text,
            style = style
        )

        // A tap on the trailing icon passes the text on, which is how ChipRemoveComponent learns
        // which chip to remove.
        trailingIcon?.let {
            Icon(
                painter = painterResource(it),
                contentDescription = "Trailing Icon",
                modifier = Modifier
                    .size(16.dp)
                    .clickableWithRipple(false) { onTrailingIconClick(text) }
            )
        }
    }
}

/**
 * Keeps every default style, colour and padding of ChipComponent and sets only the trailing icon,
 * so tapping the icon on a chip reading "LMV" calls onRemoveClick("LMV").
 */
@Composable
fun ChipRemoveComponent(
    modifier: Modifier = Modifier,
    text: String,
    onRemoveClick : (String) -> Unit,
){
    com.cysaria.common.components.chip.ChipComponent(
        modifier = modifier,
        text = text,
        trailingIcon = com.cysaria.common.R.drawable.ic_close_16dp,
        onTrailingIconClick = onRemoveClick
    )
}

@Preview
@Composable
private fun ChipRemoveComponent_Preview() {
    ChipRemoveComponent(
        text = "LMV",
        onRemoveClick = {}
    )
}

@Preview
@Composable
private fun Component_Preview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ){
        // The three samples cover both icons with a row click, a leading icon with no click on
        // yellow, and a circular white chip.
        com.cysaria.common.components.chip.ChipComponent(
            text = "LMV",
            leadingIcon = com.cysaria.common.R.drawable.ic_uae_pass_key_icon,
            trailingIcon = com.cysaria.common.R.drawable.ic_arrow_drop_down,
            onClick = {  }
        )

        com.cysaria.common.components.chip.ChipComponent(
            text = "Button",
            backgroundColor = Color.Yellow,
            leadingIcon = com.cysaria.common.R.drawable.icon_delete
        )

        com.cysaria.common.components.chip.ChipComponent(
            text = "Chip",
            backgroundColor = Color.White,
            leadingIcon = com.cysaria.common.R.drawable.ic_uae_pass_key_icon,
            shape = CircleShape,
            onClick = {  }
        )
    }
}

/**
 * The size is taken as whole dp, so the default of 24 gives a 24.dp square, and padding(0.dp) adds
 * no inset.
 */
@Composable
fun UaeCurrencySymbol(size : Int = 24) {
    Icon(
        painter = painterResource(R.drawable.uae_dirham_symbol_icon),
        contentDescription = "UAE Dirham",
        modifier = Modifier
            .size(size.dp)
            .padding(0.dp)
    )
}

@Preview
@Composable
private fun UaeCurrencySymbolPreview() {
    // The 50dp box centres the default 24dp icon so the preview shows its bounds.
    Box(
        modifier = Modifier.size(50.dp),
        contentAlignment = Alignment.Center
    ) {
        UaeCurrencySymbol()
    }
}
