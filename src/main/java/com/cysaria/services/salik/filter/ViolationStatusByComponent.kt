/*
 * Renders the violation status part of a filter screen as a shaded heading band above two
 * checkboxes side by side. The composable keeps no state of its own: which box is ticked comes
 * only from status. Each tap is passed up through onCheckedChangeVS with the checked flag and the
 * status that box stands for, so the caller must update status and recompose for the tick to
 * change.
 */
package com.cysaria.services.salik.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.ui.theme.Color_E8E8F4
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.services.R

// This file holds part of the filter option screen: the violation status
// selector, which shows a heading and two checkboxes for paid and not paid.
@Composable
internal fun ViolationStatusByComponent(
    status: ViolationFilterStatus = ViolationFilterStatus.Paid,
    onCheckedChangeVS: ((Boolean, ViolationFilterStatus) -> Unit)? = null
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The band has a fixed 36dp height, so the heading is held to one line and cut with an
        // ellipsis rather than growing the band.
        Row(
            modifier = Modifier.padding(top = 16.dp).fillMaxWidth().height(36.dp).background(Color_E8E8F4),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // includeFontPadding is off so the glyphs center in the 36dp band without extra
            // platform padding above and below.
            Text(
                text = stringResource(R.string.transaction_filter_by_status_heading),
                modifier = Modifier.padding(start = 16.dp),
                style = RtaOneTheme.typography.semiBoldHeading.copy(
                    color = pure_black_color,
                    fontSize = 14.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // weight is a RowScope modifier; with weight 1f on both boxes they split the row width
            // evenly. When onCheckedChangeVS is null, this lambda does nothing.
            CheckBox(
                status == ViolationFilterStatus.Paid,
                { checked -> onCheckedChangeVS?.invoke(checked, ViolationFilterStatus.Paid) },
                stringResource(id = R.string.sv_paid),
                Modifier.weight(1f),
            )
            // Checked only when status equals NotPaid; for example, the default status of Paid
            // ticks the first box and leaves this one clear.
            CheckBox(
                status == ViolationFilterStatus.NotPaid,
                { checked -> onCheckedChangeVS?.invoke(checked, ViolationFilterStatus.NotPaid) },
                stringResource(id = R.string.sv_not_paid),
                Modifier.weight(1f)
            )
        }
    }
}
