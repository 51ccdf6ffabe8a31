/*
 * Two row layouts draw an optional 16dp icon and then a title, each filling the height of its
 * BoxWithConstraints scope with 12dp padding on both sides. The first derives a single colour from
 * the selection state and gives it to both the icon tint and the text. The second keeps the icon's
 * own colours and makes the text white only when there is no icon. Both fall back to the theme's
 * regular body style when no text style is passed.
 */
package com.cysaria.common.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_white_color

/** A filter card's icon and title: white on the selected colour when selected, else in the item's tint. */
@Composable
fun BoxWithConstraintsScope.SingleIconWithTitleCardContent(
    item: ParkingServiceData,
    icon: Int?,
    selected: Boolean,
    textStyle: TextStyle?,
    title: String
) {
    // The selected state overrides the item's tint, and the same value colours both icon and text,
    // so the two always match.
    val color = if (selected) pure_white_color else item.iconTintColor
    Row(
        modifier = Modifier.fillMaxHeight().padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        if (icon != null) {
            Icon(painter = painterResource(icon), contentDescription = title, tint = color, modifier = Modifier.size(16.dp))
            // The gap sits inside the null check, so a card without an icon starts its title right
            // at the 12dp padding.
            Spacer(modifier = Modifier.width(6.dp))
        }
        // Only the colour is replaced, so any colour already set in textStyle is dropped.
        Text(text = title, style = (textStyle ?: RtaOneTheme.typography.bodyRegular).copy(color = color))
    }
}

/** The older card's icon and text; without an icon the text is white on the card's dark background. */
@Composable
fun BoxWithConstraintsScope.SingleIconWithTitleCardBackupContent(icon: Int?, textStyle: TextStyle?, text: String) {
    Row(
        modifier = Modifier.fillMaxHeight().padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (icon != null) {
            // An unspecified tint leaves the drawable in its own colours.
            Icon(painter = painterResource(icon), contentDescription = text, tint = Color.Unspecified, modifier = Modifier.size(16.dp))
            // The spacer appears only with an icon, so no stray gap is left when the icon is
            // missing.
            Spacer(modifier = Modifier.width(6.dp))
        }
        // With an icon, the unspecified colour clears any colour in the style and lets Text use
        // its default.
        Text(
            text = text,
            style = (textStyle ?: RtaOneTheme.typography.bodyRegular).copy(color = if (icon == null) pure_white_color else Color.Unspecified)
        )
    }
}
