/*
 * Shows the fixed DD/MM/YYYY date-format hint in gray at 14sp, in the body text style.
 */
package com.cysaria.vldl.drivingTestScheduling.bookTest

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.sp

import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_gray

@Composable
fun DateFormatHint() {
    // The hint is a hard-coded literal, so it stays the same whatever the app's locale is.
    Text(
        text = "DD/MM/YYYY",
        color = color_gray,
        fontSize = 14.sp,
        style = RtaOneTheme.typography.bodyRegular.copy(
            platformStyle = PlatformTextStyle(
                includeFontPadding = false
            )
        ),
    )
}
