/*
 * Draws the location label from a string resource in 14sp dark gray body text, with 16dp of space
 * above and 8dp below.
 */
package com.cysaria.vldl.drivingTestScheduling.bookTest

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A

/**
 * The ColumnScope receiver limits calls to inside a Column, where the vertical padding separates
 * the label from its siblings.
 */
@Composable
fun ColumnScope.DtaLocationLabel() {
    // Turning off includeFontPadding stops the font adding extra space, so the 16dp and 8dp
    // padding sets the gaps on its own.
    Text(
        text = stringResource(R.string.dta_location),
        modifier = Modifier.padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 8.dp),
        style = RtaOneTheme.typography.bodyRegular.copy(
            color = color_53565A,
            fontSize = 14.sp,
            platformStyle = PlatformTextStyle(
                includeFontPadding = false
            ),
        )
    )
}
