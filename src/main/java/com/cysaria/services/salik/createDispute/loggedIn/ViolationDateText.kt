/*
 * Shows a violation's formatted date as small grey text that takes a weighted share of its row.
 */
package com.cysaria.services.salik.createDispute.loggedIn

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.sp
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.services.dao.violation.Violation

@Composable
internal fun RowScope.ViolationDateText(violation: Violation) {
    // An empty violationDate skips formatTime entirely, so only non-empty dates reach the
    // formatter. weight(1f) shares the row's leftover width with any other weighted children.
    Text(
        text = if (violation.violationDate.isEmpty()) "" else violation.formatTime(violation.violationDate),
        modifier = Modifier.weight(1f),
        color = color_53565A,
        style = RtaOneTheme.typography.bodyRegular.copy(
            fontSize = 12.sp,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        )
    )
}
