/*
 * Renders a tab title as text in the theme's semi-bold heading style, with the explicit 16sp size
 * overriding the style's own size.
 */
package com.cysaria.dashboard.more.greenpoints

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.cysaria.common.ui.theme.RtaOneTheme

@Composable
private fun TabPointsTitle(title: String) {
    Text(text = title, fontSize = 16.sp, style = RtaOneTheme.typography.semiBoldHeading)
}
