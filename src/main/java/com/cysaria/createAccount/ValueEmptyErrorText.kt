/*
 * Renders a red, left-aligned error line with the value_empty_error text, placed inside the column
 * passed in at construction. It takes an animated-visibility scope, so it is meant to be called
 * within an AnimatedVisibility block.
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

internal class ValueEmptyErrorText(private val columnScope: ColumnScope) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Using the stored ColumnScope as the receiver is what makes
        // Modifier.align(Alignment.Start) available, pinning the row to the column's start edge.
        columnScope.apply {
            Row(
                modifier = Modifier.align(Alignment.Start),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The padding indents the message 8dp from the start and 4dp from the top of the
                // row.
                Text(
                    modifier = Modifier.padding(start = 8.dp, top = 4.dp),
                    text = stringResource(id = R.string.value_empty_error),
                    color = color_E71425,
                    fontSize = 11.sp,
                    style = RtaOneTheme.typography.bodyRegular
                )
            }
        }
    }
}
