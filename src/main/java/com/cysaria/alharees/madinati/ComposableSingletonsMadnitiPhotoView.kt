/*
 * Holds the cancel button's label as one composable, built once with the object and reused. Its
 * RowScope receiver limits it to row-style content such as a button.
 */
package com.cysaria.alharees.madinati

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_0277B4

/**
 * Material Text applies its explicit fontSize of 14.sp over the 12.sp in the copied style, so only
 * the parameter sets the size shown on screen.
 */
object ComposableSingletonsMadnitiPhotoView {

    // Label of the cancel button
    internal val lambda_1: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(id = R.string.common_cancel),
            color = color_0277B4,
            fontSize = 14.sp,
            fontWeight = FontWeight(700),
            style = RtaOneTheme.typography.bodyRegular.copy(
                fontSize = 12.sp
            ),
        )
    }
}
