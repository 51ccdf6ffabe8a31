/*
 * Holds a reusable row-content lambda that draws the common scan string as bold 14sp white text.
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

/**
 * The RowScope receiver lets it fill a Row-style content slot.
 */
internal val scanText: @Composable (RowScope.() -> Unit) = {
    Text(
        stringResource(R.string.common_scan),
        color = Color.White,
        fontSize = 14.sp,
        fontWeight = FontWeight(700),
    )
}
