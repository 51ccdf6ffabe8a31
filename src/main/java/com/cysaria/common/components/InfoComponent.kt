/*
 * Draws an icon followed by one piece of content inside a tinted, bordered box. The content is
 * picked in priority order: a non-empty annotated string first, then a caller-supplied composable
 * slot, and finally the text of a string resource. The icon is always drawn first in the row.
 */
package com.cysaria.common.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.Color_88B0EE
import com.cysaria.common.ui.theme.Color_E7EFFC
import com.cysaria.common.ui.theme.RtaOneTheme

// An information row inside a bordered, rounded box that shows either a text,
// a custom content slot, or a localized info message beside an icon.
@Composable
fun InfoComponent(
    @StringRes infoId: Int? = R.string.common_multiple_of_50_info,
    infoString: AnnotatedString? = null,
    @DrawableRes resIconId: Int = R.drawable.info_colored_icon,
    textStyle: TextStyle = RtaOneTheme.typography.bodyRegular.copy(color = RtaOneTheme.colors.grayColor100, fontSize = 12.sp),
    backgroundColor: Color = Color_E7EFFC,
    borderColor: Color = Color_88B0EE,
    rowModifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(12.dp),
    isFullWidth: Boolean = true,
    content: @Composable (() -> Unit)? = null,
    rowVerticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    boxModifier: Modifier = Modifier,
) {
    // When isFullWidth is true, fillMaxWidth is appended after the caller's boxModifier, so the
    // caller's own modifiers are applied first.
    val boxedModifier = boxModifier.let {
        if (isFullWidth) {
            it.fillMaxWidth()
        } else {
            it
        }
    }
    // The background and the border use the same 6dp rounded shape so their corners line up, and
    // the border is drawn on top of the fill.
    Box(
        modifier = boxedModifier
            .background(color = backgroundColor, shape = RoundedCornerShape(6.dp))
            .border(width = 1.dp, color = borderColor, shape = RoundedCornerShape(6.dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        // Passing a custom rowModifier replaces the default full width and 12dp inner padding
        // entirely.
        Row(
            modifier = rowModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = rowVerticalAlignment,
        ) {
            // An unspecified tint keeps the drawable's own colors, and a null content description
            // marks the icon as decorative.
            Icon(
                painter = painterResource(resIconId),
                contentDescription = null,
                modifier = Modifier.wrapContentSize(),
                tint = Color.Unspecified
            )
            // An empty AnnotatedString is treated like null and falls through to the content slot
            // or the resource text.
            if (infoString?.isNotEmpty() == true) {
                Text(infoString, modifier = Modifier.padding(start = 8.dp))
            } else {
                if (content != null) {
                    // The slot goes straight into the Row with no start padding, so the caller
                    // must provide its own gap from the icon.
                    content()
                } else {
                    // The default infoId is non-null, so this branch is reached only when null is
                    // passed explicitly; the row then shows the icon beside an empty padded Text.
                    val infoTag = if (infoId != null) {
                        stringResource(id = infoId)
                    } else {
                        ""
                    }
                    Text(infoTag, modifier = Modifier.padding(start = 8.dp), style = textStyle)
                }
            }

        }
    }
}
