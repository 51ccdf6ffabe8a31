/*
 * Chooses what the top-right corner of a ticket card shows, based on the ticket's smart-parking
 * flag and status and on the caller's isActive flag. Smart-parking tickets only show a one-line
 * issue time. Regular tickets show a find-vehicle label and a direction icon. Tapping the icon
 * reports the ticket's coordinates through events and then calls openNavigationSheet.
 */
package com.cysaria.parking.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.common.dao.SprTicketStatus
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SearchParkingKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.utils.convertToDubaiTime
import com.cysaria.parking.R
import com.cysaria.parking.data.NavigationCoordinates
import com.cysaria.parking.searchParking.SearchParkingState

// Renders the top-right information of a parking ticket card: the issue time
// for smart parking check-in/check-out tickets, or the find-vehicle label and
// navigation icon for active regular tickets.
@Composable
fun DisplayTopRightInformation(
    ticketInfo: ActiveTicketResponse,
    state: SearchParkingState,
    isActive: Boolean = false,
    events: (CommonEvent) -> Unit = {},
    openNavigationSheet: () -> Unit = {},
) {
    // For smart-parking tickets only sprTicketStatus decides the output; isActive has no effect in
    // this branch.
    if (ticketInfo.isSmartParking) {
        when (ticketInfo.sprTicketStatus) {
            // Only these two statuses get the issue time; every other status falls to the empty
            // else branch and draws nothing.
            SprTicketStatus.CheckIn, SprTicketStatus.CheckOut -> {
                Column(
                    modifier = Modifier.fillMaxWidth(), // Allow Row to take available width
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The weighted Spacer takes the Row's leftover width, so the issue time ends
                    // up right-aligned.
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Spacer to push Text to the right
                        Spacer(modifier = Modifier.weight(1f))

                        // The single line with ellipsis cuts off a long formatted time on a narrow
                        // card rather than wrapping it.
                        Text(
                            modifier = Modifier,
                            text = "Issue time: ${convertToDubaiTime(ticketInfo.startTime)}",
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                color = color_53565A,
                                fontSize = 10.sp,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            )
                        )
                    }
                }
            }

            else -> {
                // Nothing to show.
            }
        }

    } else {
        // A regular ticket shows nothing unless the caller passes isActive = true, because the
        // parameter defaults to false.
        if (isActive) {
            // The label, spacer and icon are not wrapped in a Row here, so how they line up
            // depends on the layout the caller places them in.
            Text(
                modifier = Modifier,
                text = stringResource(R.string.Parking_find_vehicle),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = pure_black_color,
                    fontSize = 12.sp
                )
            )
            Spacer(Modifier.width(4.dp))
            Icon(
                painter = painterResource(id = R.drawable.direction_icon),
                contentDescription = "First Icon",
                modifier = Modifier
                    .size(20.dp)
                    .noRippleClickable {
                        // A null latitude or longitude is sent as 0.0, so a ticket with no
                        // latitude still produces a NavigationCoordinates value, such as (0.0,
                        // longitude), instead of skipping the event.
                        events(
                            CommonEvent.ComponentObjectChangedEvent(
                                SearchParkingKeys.NavigationCoordinatesUpdates.name,
                                NavigationCoordinates(
                                    ticketInfo.latitude?.toDouble() ?: 0.0,
                                    ticketInfo.longitude?.toDouble() ?: 0.0
                                )
                            )
                        )
                        // This call runs after the event has been dispatched, so the event's
                        // handler sees the new coordinates before the sheet is asked to open.
                        openNavigationSheet()
                    },
                tint = Color.Unspecified
            )
        }
    }
}
