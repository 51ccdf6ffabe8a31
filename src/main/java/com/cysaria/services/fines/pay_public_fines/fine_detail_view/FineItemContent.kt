/*
 * Lays out the details of one public fine as a vertical stack: a ticket-number row, a date row, a
 * violation caption, and then one text line for each violation attached to the fine. The two rows
 * use identical title and value styles, so they look alike, and every child applies its own 16dp
 * start inset.
 */
package com.cysaria.services.fines.pay_public_fines.fine_detail_view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.components.RowText
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.rtaOneTypography
import com.cysaria.services.R
import com.cysaria.services.dao.public_transport_fine.PublicFinesResponse

/**
 * The output depends only on the fields of item, since nothing is remembered between
 * recompositions, so the content changes only when a different item is passed.
 */
@Composable
internal fun FineItemContent(item: PublicFinesResponse) {
    // Each row puts the caption resource in title (start) and the fine value in value (end).
    Column {
        //ticket no and date
        RowText(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
            value = item.fineNo.toString(),
            valueStyle = RtaOneTheme.typography.subTitleBold.copy(
                fontSize = 12.sp,
                textAlign = TextAlign.End,
                lineHeight = 15.sp
            ),
            title = stringResource(R.string.spr_fine_ticket_no),
            valueModifier = Modifier.weight(1f),
            titleModifier = Modifier.weight(1f),
            titleStyle = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = rtaOneTypography,
                lineHeight = 14.4.sp
            ),
            verticalAlignment = Alignment.CenterVertically
        )

        // The date is converted to a string and passed through formatDate before display. Its
        // caption comes from the common module's resources, not this module's R.
        RowText(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
            value = formatDate(item.fineDate.toString()),
            valueStyle = RtaOneTheme.typography.subTitleBold.copy(
                fontSize = 12.sp,
                textAlign = TextAlign.End,
                lineHeight = 15.sp
            ),
            title = stringResource(com.cysaria.common.R.string.common_date_time),
            valueModifier = Modifier.weight(1f),
            titleModifier = Modifier.weight(1f),
            titleStyle = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = rtaOneTypography,
                lineHeight = 14.4.sp
            ),
            verticalAlignment = Alignment.CenterVertically
        )
        // The caption is drawn even when violations is null or empty, so it can appear with
        // nothing beneath it.
        Text(
            stringResource(R.string.spr_violation), modifier =
            Modifier
                .padding(
                    start = 16.dp,
                    top = 16.dp
                ),
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
        )
        // Each violation has 10dp top and 16dp bottom padding, so two consecutive violations are
        // 26dp apart.
        Column {
            // The safe call skips the whole loop when violations is null, and entries are drawn in
            // list order.
            item.violations?.forEach {
                Text(
                    text = it.violation.toString(), modifier =
                    Modifier
                        .padding(
                            start = 16.dp,
                            top = 10.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        ),
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
                )
            }
        }
    }

}
