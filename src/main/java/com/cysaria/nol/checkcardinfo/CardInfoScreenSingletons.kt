/*
 * Defines shared button-label lambdas, each rendering a bold 14sp white string resource inside a
 * RowScope content slot.
 */
package com.cysaria.nol.checkcardinfo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.color_white

/**
 * Takes its white from the theme's color_white, while okText uses Color.White directly.
 */
internal val topUpText: @Composable (RowScope.() -> Unit) = {
    Text(
        stringResource(R.string.common_topup),
        color = color_white,
        fontSize = 14.sp,
        fontWeight = FontWeight(700),
    )
}

/**
 * As a top-level val, this one lambda instance is reused by every caller.
 */
internal val okText: @Composable (RowScope.() -> Unit) = {
    Text(
        stringResource(R.string.common_ok),
        color = Color.White,
        fontSize = 14.sp,
        fontWeight = FontWeight(700),
    )
}
