/*
 * Keeps composable lambdas as top-level values so each is created once and shared: one shows a
 * right-arrow icon tinted with the theme's primary color inside animated content.
 */
package com.cysaria.vldl.renewVehicleLicense.payment.status

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * Composable singletons for the Renew VL Payment Status screen.
 * Provides reusable composable lambdas.
 */
internal val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
    Icon(painter = painterResource(R.drawable.ic_arrow_right), contentDescription = "Arrow Right", tint = RtaOneTheme.colors.primary)
}

/**
 * Empty body for a ColumnScope content slot that must render nothing.
 */
internal val lambda2: @Composable ColumnScope.() -> Unit = {}
