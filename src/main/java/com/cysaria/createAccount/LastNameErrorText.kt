/*
 * Renders a red, left-aligned error line asking for a valid last name, placed inside the column
 * passed in at construction. It takes an animated-visibility scope, so it is meant to be called
 * within an AnimatedVisibility block that shows or hides it.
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

internal class LastNameErrorText(private val columnScope: ColumnScope) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // apply makes the stored ColumnScope the receiver, which is what makes
        // Modifier.align(Alignment.Start) available below, pinning the row to the column's start
        // edge.
        columnScope.apply {
            Row(
                modifier = Modifier.align(Alignment.Start),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    modifier = Modifier.padding(start = 8.dp, top = 4.dp),
                    text = stringResource(id = R.string.common_enter_valid_lastname),
                    color = color_E71425,
                    fontSize = 11.sp,
                    style = RtaOneTheme.typography.bodyRegular
                )
            }
        }
    }
}
