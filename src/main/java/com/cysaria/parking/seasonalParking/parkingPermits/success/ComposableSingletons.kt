/*
 * Holds one shared composable lambda for row-scoped content that shows the common done string as
 * white 14sp text. It is built once and reused, not recreated on each recomposition.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.success

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * The style copies bodyRegular with line height equal to the 14sp font size and font padding
 * turned off, so the text sits tightly in its row.
 */
@Suppress("ktlint:standard:function-naming")
internal val `lambda-1`: @Composable RowScope.() -> Unit =
    { Text(text = stringResource(R.string.common_done_button), color = Color.White, fontSize = 14.sp, style = RtaOneTheme.typography.bodyRegular.copy(lineHeight = 14.sp, platformStyle = PlatformTextStyle(includeFontPadding = false))) }
