/*
 * Renders one active parking ticket as a fixed-height card and forwards every user action through
 * the supplied callbacks, keeping no state of its own. It works out once whether the ticket has
 * expired and uses that flag to pick the accent and background colours. The same flag is passed to
 * the top-right section and, inverted as isActive, to the action buttons. The layout stacks three
 * rows: ticket info beside the top-right details, then the zone name on one line, then the zone
 * code with the action buttons pushed to the right. Every parameter has a default, so the card can
 * be called with no arguments.
 */
package com.cysaria.parking.common

import android.os.Build
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.common.dao.dummyActiveTicket
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.parking.searchParking.SearchParkingState

@Composable
fun ActiveTicketCardItem(
    response: ActiveTicketResponse = dummyActiveTicket,
    state: SearchParkingState = SearchParkingState(),
    onClick: () -> Unit = {},
    events: (CommonEvent) -> Unit = {},
    openNavigationSheet: () -> Unit = {},
    openAutoRenewSheet: () -> Unit = {},
    onClickCheckIn:(ActiveTicketResponse) -> Unit = {},
    onClickCheckOut:(ActiveTicketResponse) -> Unit = {},
    onCancelSpr:(ActiveTicketResponse) -> Unit = {}
) {
    // The expiry check only runs on API 26 and above; on older devices the card is always treated
    // as not expired, so it gets the non-expired background and the buttons receive isActive true.
    val isExpired = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        isTicketExpired(response.expiryTime)
    } else {
        false
    }
    // Smart-parking tickets share the blue accent with expired ones; every other ticket gets the
    // grey accent.
    val cardBorderColor = if (response.isSmartParking || isExpired) pure_blue_color else color_D3D4D4
    val mCardElevation = 0.dp
    val cardBgColor = if (isExpired) color_E8E8F4 else color_F6F6F6
    val cornerRadius = 6
    // drawBehind comes before padding, so the accent line is drawn against the full 120dp height,
    // including the 8dp bottom padding applied to the card's content.
    val cardModifier = Modifier
        .fillMaxWidth()
        .height(120.dp)
        .drawBehind {
            // Vertical accent line along the left edge of the card
            val strokeWidth = 2 * density
            // The stroke width scales with density but the 22 bottom inset is raw pixels. For
            // example, at density 2.75 the stroke is 5.5px and a 330px-tall card gets a line from
            // y 5.5 to 308. The line sits on x = 0, so half its width falls left of the card's
            // edge.
            drawLine(
                cardBorderColor,
                Offset(0f, strokeWidth),
                Offset(0f, size.height - 22),
                strokeWidth
            )
        }
        .padding(bottom = 8.dp)

    Card(
        modifier = cardModifier,
        shape = RoundedCornerShape(cornerRadius.dp),
        backgroundColor = cardBgColor,
        border = BorderStroke(0.dp, pure_white_color),
        elevation = mCardElevation
    ) {
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 12.dp, vertical = 12.dp)) {

            // Each half has weight 0.5f, so the info and the top-right details each get half the
            // width, one aligned to the start and one to the end.
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically){
                Row(modifier = Modifier.weight(0.5f), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    DisplayTicketInfo(response, state)
                }
                Row(modifier = Modifier.weight(0.5f), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {
                    DisplayTopRightInformation(response, state, isExpired, events, openNavigationSheet)
                }
            }

            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // A null zoneName shows as empty text. With softWrap off, maxLines 1 and ellipsis,
                // a long zone name stays on one truncated line.
                Text(buildAnnotatedString {
                    withStyle(SpanStyle(fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = pure_black_color)){
                        append(response.zoneName ?: "")
                    }
                    withStyle(SpanStyle(fontSize = 12.sp,
                        color = pure_black_color)){
                        append("")
                    }
                } ,
                    style = RtaOneTheme.typography.bodyRegular
                        .copy(lineHeight = 0.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        ),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false, maxLines = 1, modifier = Modifier.padding(top = 8.dp) )
            }


            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 0.dp), verticalAlignment = Alignment.Bottom) {
                Column(modifier = Modifier.padding(bottom = 6.dp)){
                    Row(modifier = Modifier) {
                        DisplayZoneCodeAndName(response)
                    }
                }

                // The weighted Spacer takes all the remaining width, which pushes the action
                // buttons to the right edge of the row.
                Spacer(Modifier.weight(1f))
                DisplayActionButtonsOfActiveTicket(response = response, isActive = !isExpired, events = events, openAutoRenewSheet = openAutoRenewSheet, onClickCheckOut = onClickCheckOut, onClickCheckIn = onClickCheckIn, onCancelSpr = onCancelSpr, onClick = onClick)
            }

        }
    }
}
