/*
 * Holds a composable lambda that draws the localized customize label in the theme's regular body
 * style, pure blue at 12 sp. It is created once in a private field and returned by an internal
 * getter, so every caller gets the same instance.
 */
package com.cysaria.dashboard.moredashbord

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.sp
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.dashboard.R

@Suppress("ktlint")
object `ComposableSingletons$MoreDashboardScreenKt` {
    // Label of the customize text button
    private var lambda1: @Composable RowScope.() -> Unit = 
        @Composable { 
            Text(
                text = stringResource(R.string.common_customize), style = RtaOneTheme.typography.bodyRegular.copy(
                    color = pure_blue_color,
                    fontSize = 12.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
        }
            
    internal val lambda_1: @Composable RowScope.() -> Unit
        get() = lambda1
            
}
