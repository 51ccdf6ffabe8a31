/*
 * Draws the invalid first-name message as small red text in a row aligned to the start edge. The
 * text comes from a shared string resource and has a little start and top padding. The ColumnScope
 * stored at construction supplies the align modifier, so an instance belongs inside the Column
 * that created that scope.
 */
package com.cysaria.createAccount

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.RtaOneTheme

import kotlin.Unit
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal class FirstNameErrorText(
    private val thisColumn: ColumnScope
) {
    @Composable
    operator fun invoke(
        thisAnimatedVisibility: AnimatedVisibilityScope
    ) {
        // Modifier.align exists only as a ColumnScope extension, so it is reached through the
        // stored scope; this pins the row to the column's start edge.
        Row(
            modifier = with(thisColumn) { Modifier.align(Alignment.Start) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // fontSize 11.sp replaces the size in bodyRegular, and color is applied over the theme
            // style.
            Text(
                text = stringResource(id = R.string.common_enter_valid_firstname),
                style = RtaOneTheme.typography.bodyRegular,
                fontSize = 11.sp,
                color = color_E71425,
                modifier = Modifier.padding(start = 8.dp, top = 4.dp)
            )
        }
    }
}
