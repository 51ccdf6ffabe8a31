/*
 * Renders a small red message asking the user to enter a valid email, placed at the start edge of
 * the enclosing column. Because it is an extension on AnimatedVisibilityScope, it can only be
 * called inside an AnimatedVisibility content block.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment.otheremirate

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
import com.cysaria.common.ui.theme.Color_E71425
import com.cysaria.common.ui.theme.RtaOneTheme

@Composable
internal fun AnimatedVisibilityScope.EnterValidEmailRow(columnScope: ColumnScope) {
    // Modifier.align with a horizontal Alignment exists only in ColumnScope, so the caller's
    // column scope is entered with with() to build this modifier.
    Row(
        modifier = with(columnScope) { Modifier.Companion.align(Alignment.Companion.Start) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The explicit colour and 11sp size take precedence over those of the typography style.
        Text(
            stringResource(R.string.common_enter_valid_email),
            modifier = Modifier.Companion.padding(start = 16.dp, top = 1.dp, bottom = 20.dp),
            color = Color_E71425,
            fontSize = 11.sp,
            style = RtaOneTheme.typography.bodyRegular
        )
    }
}
