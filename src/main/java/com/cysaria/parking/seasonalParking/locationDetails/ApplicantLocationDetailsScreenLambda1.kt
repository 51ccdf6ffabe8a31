/*
 * Defines a row-scoped composable that shows the localized back label in a fixed colour at 14 sp,
 * with font padding excluded so the text sits tightly in its row.
 */
package com.cysaria.parking.seasonalParking.locationDetails

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.Color_171C8F
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * Size is given twice; the explicit fontSize takes precedence over the style's, and both are 14
 * sp.
 */
val ApplicantLocationDetailsScreenLambda1: @Composable RowScope.() -> Unit =
{
    Text(
        text = stringResource(id = R.string.common_back),
        color = Color_171C8F,
        fontSize = 14.sp,
        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp,
            platformStyle = PlatformTextStyle(
                includeFontPadding = false
            )
        ),
    )
}
