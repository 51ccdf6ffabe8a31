/*
 * Renders a centred, top-aligned column for a card: an optional row pairing a label chosen from
 * the dashboard action type with the type id, then an optional one-line expiry string. The expiry
 * line is assembled up front as an annotated string of two styled spans and shown only when a date
 * is given. Each part disappears independently when its input string is empty, so the column may
 * end up empty.
 */
package com.cysaria.common.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.events.DashboardActionType
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_000B22
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.pure_red_color
import com.cysaria.common.ui.theme.rtaOneTypography
import com.cysaria.common.utils.formatDate

// Draws the type label with its id and, below it, the expiry date (red when expired).
@Composable
internal fun ExpiryDateColumn(
    typeId: String,
    expiryDate: String,
    dashboardActionType: DashboardActionType,
    isExpired: Boolean,
    modifier: Modifier = Modifier
) {
    // The string is built on every composition, even when expiryDate is empty and the Text that
    // uses it is skipped below.
    val annotatedString = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = color_53565A,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = rtaOneTypography
            )
        ) {
            append(stringResource(R.string.common_expires_text))
        }
        // A plain space keeps the expires caption and the date apart; it takes the Text's base
        // style, not either span's.
        append(" ")
        withStyle(
            style = SpanStyle(
                color = if (isExpired) {
                    pure_red_color
                } else color_000B22,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = rtaOneTypography
            )
        ) {
            // With an empty date this span adds nothing, leaving the caption and the trailing
            // space.
            if (expiryDate.isNotEmpty() == true) {
                // formatDate receives the raw string with the patterns yyyy-MM-dd and dd.MM.yyyy.
                append(formatDate(expiryDate, "yyyy-MM-dd", "dd.MM.yyyy"))
            }
        }
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both the label and the id are omitted together when typeId is empty.
        if (typeId.isNotEmpty()) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                ) {
                // The label text comes from getIdText for the given action type.
                Text(
                    text = getIdText(dashboardActionType),
                    color = color_53565A,
                    fontSize = 10.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 12.sp,
                    style = RtaOneTheme.typography.headingTwoRegular
                )
                Text(
                    text = typeId,
                    modifier = Modifier.padding(start = 5.dp),
                    color = color_000B22,
                    fontSize = 10.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 12.sp,
                    style = RtaOneTheme.typography.body1Bold
                )
            }
        }
        // This check matches the one inside the builder, so the caption never shows alone.
        if (expiryDate.isNotEmpty()) {
            // Span styles take precedence over the Text's own values, so both spans render at
            // 12.sp in their own colours instead of 10.sp and color_000B22.
            Text(
                text = annotatedString,
                modifier = Modifier.padding(start = 5.dp),
                color = color_000B22,
                fontSize = 10.sp,
                textAlign = TextAlign.Center,
                lineHeight = 12.sp,
                style = RtaOneTheme.typography.body1Bold
            )
        }
    }
}
