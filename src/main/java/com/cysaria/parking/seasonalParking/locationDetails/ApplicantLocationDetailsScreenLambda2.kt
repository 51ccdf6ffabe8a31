/*
 * Draws the shared continue label as white 14 sp text, meant as the content of a button row,
 * through an object that is called like a function.
 */
package com.cysaria.parking.seasonalParking.locationDetails

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * The object has no fields, so every call renders the same label from the string resource and
 * theme.
 */
internal object ApplicantLocationDetailsScreenLambda2 {
    @Composable
    operator fun invoke(textButtonScope: RowScope) {
        // Line height equals the font size and font padding is turned off, so the text takes
        // exactly one 14 sp line, without the extra top and bottom space Android adds by default.
        Text(
            text = stringResource(R.string.common_continue),
            color = Color.White,
            fontSize = 14.sp,
            style = RtaOneTheme.typography.bodyRegular.copy(
                lineHeight = 14.sp,
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                )
            )
        )
    }
}
