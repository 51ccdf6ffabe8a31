/*
 * Draws a red, single-line-styled error message that sits under filter content inside a Column.
 * The class is a composable function object taking an AnimatedVisibilityScope, so it can be passed
 * as the content of an AnimatedVisibility. The column scope it needs comes from its constructor
 * rather than from that parameter.
 */
package com.cysaria.services.salik.filter

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.services.R

/**
 * The ColumnScope is captured at construction because Modifier.align(Alignment.Horizontal) is a
 * ColumnScope extension, and invoke's own receiver does not provide it. The
 * AnimatedVisibilityScope argument is not read.
 */
internal class FilterContentErrorTag(private val columnScope: ColumnScope) :
    @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Aligned to the start of the enclosing column
        Row(
            modifier = with(columnScope) { Modifier.align(Alignment.Start) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The explicit red colour and 11.sp size take precedence over the values in
            // bodyRegular. Padding is 20dp on each side and 6dp above, with none below.
            Text(
                text = stringResource(id = R.string.st_filter_tag_error_msg),
                modifier = Modifier.padding(
                    start = 20.dp, top = 6.dp, end = 20.dp, bottom = 0.dp
                ),
                color = color_E71425,
                fontSize = 11.sp,
                style = RtaOneTheme.typography.bodyRegular
            )

        }
    }
}
