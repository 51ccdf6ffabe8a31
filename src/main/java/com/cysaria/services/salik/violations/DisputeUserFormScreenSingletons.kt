/*
 * Holds one composable lambda, run inside a ColumnScope, that draws the dispute number label as
 * small grey text followed by an asterisk.
 */
package com.cysaria.services.salik.violations

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.ui.theme.Color_53565A
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.services.R

/**
 * Private to this file, so only code declared here can place this label. The asterisk is appended
 * after the string lookup, so it always follows the localized text. Font padding is off, so the
 * 16dp top and 8dp bottom padding alone set the spacing.
 */
private val disputeNumberLabel: @Composable (ColumnScope.() -> Unit) = {
    Text(
        text = stringResource(R.string.sv_dispute_number).plus("*"),
        style = RtaOneTheme.typography.bodyRegular.copy(
            color = Color_53565A,
            fontSize = 12.sp,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        modifier = Modifier.padding(top = 16.dp, bottom = 8.dp)
    )
}
