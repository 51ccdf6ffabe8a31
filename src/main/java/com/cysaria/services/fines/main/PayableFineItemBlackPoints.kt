/*
 * Composable content for an animated-visibility block that shows a fine's black points as a gray
 * caption label followed by the count in bold red.
 */
package com.cysaria.services.fines.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_red
import com.cysaria.services.dao.salik.Fine

internal class PayableFineItemBlackPoints(val fine: Fine) :
    @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(p1: AnimatedVisibilityScope) {
        // Builds one annotated string, so the label and the number stay in a single Text and only
        // the count gets the red bold span.
        val stringBuilder = buildAnnotatedString {
            append(stringResource(R.string.label_black_points))
            append(" ")
            withStyle(
                style = SpanStyle(
                    color = color_red,
                    fontWeight = FontWeight.Bold
                )
            ) {
                // A null blackPoints value is shown as "0", so the caption always ends with a
                // number.
                append(fine.blackPoints?.toString() ?: "0")
            }
        }
        // Font padding is turned off so the caption's height follows the text itself, without the
        // platform's extra space above and below.
        Text(
            text = stringBuilder,
            style = RtaOneTheme.typography.caption1RegularGray.copy(
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                )
            )
        )
    }
}
