/*
 * Holds the text styles for a plate vehicle detail component as composable lambdas, so each style
 * is read from the theme only when called during composition.
 */
package com.cysaria.common.radioButtons

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_75787B

/**
 * Each default recolours a theme typography and sets its size: 14 sp for the brand name, 12 sp for
 * expiry date and model colour.
 */
data class PlateVehicleDetailComponentTextStyle(
    internal val brandNameStyleProvider: @Composable () -> TextStyle = { RtaOneTheme.typography.semiBoldHeading.copy( color = RtaOneTheme.colors.pureBlackColor, 14.sp) },
    internal val expiryDateStyleProvider: @Composable () -> TextStyle = { RtaOneTheme.typography.bodyRegular.copy( color = color_53565A, 12.sp) },
    internal val modelColorStyleProvider: @Composable () -> TextStyle = { RtaOneTheme.typography.bodyRegular.copy(color = color_75787B, fontSize = 12.sp
    ) }
)
