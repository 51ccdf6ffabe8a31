/*
 * Draws a step's heading as a left-aligned column: a title on one line, then an optional subtitle
 * beneath it. The caller's modifier sizes and places the column, and isError only affects the
 * subtitle, so it shows nothing when subtitle is null.
 */
package com.cysaria.common.components.stepper

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_black
import com.xsims.stepper_compose.Const

@Composable
fun StepTitle(
    modifier: Modifier,
    title: String,
    subtitle: String? = null,
    isError: Boolean = false
) {
    val paddingTop = 0.dp
    val textColor = color_black

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Uses the theme's bodyRegular style with only the font size overridden to 14sp, and cuts
        // long titles with an ellipsis instead of wrapping.
        Text(
            text = title,
            color = textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp),
        )

        if (subtitle != null) {
            // Is colored Const.redError when isError, otherwise Const.black54, and uses paddingTop
            // (0dp), so it sits flush under the title.
            Text(
                text = subtitle,
                modifier = Modifier.padding(top = paddingTop),
                color = if (isError) Const.redError else Const.black54,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = Const.stepSubtitleStyle
            )
        }
    }
}
