/*
 * Shows a small red hint, taken from the shared string resources, asking the user for a valid
 * number. It is laid out as a start-aligned row that must be placed inside a parent Column.
 */
package com.cysaria.createAccount

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E71425

@Composable
fun ColumnScope.EnterValidNumberRow(
    animatedVisibilityScope: AnimatedVisibilityScope
) {

    // The ColumnScope receiver is what makes align usable here, pinning the row to the column's
    // start edge whatever the column's own horizontal alignment.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .align(Alignment.Start)
    ) {
        // The start padding indents the hint slightly from the row edge, and the top padding
        // separates it from the content above.
        Text(
            text = stringResource(id = R.string.common_enter_valid_number),
            color = color_E71425,
            fontSize = 11.sp,
            style = RtaOneTheme.typography.bodyRegular,
            modifier = Modifier.padding(start = 8.dp,top = 4.dp)
        )
    }
}
