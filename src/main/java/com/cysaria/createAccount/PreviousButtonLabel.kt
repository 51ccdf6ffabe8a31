/*
 * Draws the localized previous-step label as bold 14 sp text in a shared theme color, for use
 * inside a button's row content.
 */
package com.cysaria.createAccount

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.color_171C8F

/**
 * The RowScope receiver means this can only be called inside row content lambdas, such as a
 * Material Button's content.
 */
@Composable
fun RowScope.PreviousButtonLabel() {
    Text(
        text = stringResource(id = R.string.common_previous),
        color = color_171C8F,
        fontSize = 14.sp,
        fontWeight = FontWeight(weight = 700)
    )
}
