/*
 * Draws one parking ticket card on the dashboard from a single ActiveTicketResponse. Callers
 * create an instance and then call it like a function inside composition. The card shows a header
 * row with the title and an optional find-vehicle link. Below it, a second row holds two time
 * cards, a status or countdown column and one action control. Which pieces appear depends on
 * item.isSmartParking: smart parking tickets branch on sprTicketStatus, and other tickets branch
 * on isActive and then autoRenewal. Timers and buttons that can end or change the ticket call
 * viewModel.getActiveTickets() so the list reloads, while selection clicks go through events
 * before a sheet-opening callback runs.
 */
package com.cysaria.dashboard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.checkInTimeSpr
import com.cysaria.common.cards.TimerText
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.common.dao.SprTicketStatus
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_A9AAAC
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_FD7022
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import kotlin.reflect.KFunction1

/**
 * The constructor holds all state and callbacks, so invoke() reads nothing else. The value
 * differenceTime may be null in general, but it must be non-null whenever a TimerText is shown,
 * because both timer branches force-unwrap it. Those branches are an active regular ticket, or a
 * smart parking ticket in CheckOut, on API 26 or higher.
 */
internal class ForYourActionTicketContent(
    private val item: ActiveTicketResponse,
    private val isActive: Boolean,
    private val events: KFunction1<DashboardEvents, Unit>,
    private val openNavigationSheet: (() -> Unit),
    private val extendTicketAction: () -> Unit,
    private val viewModel: DashboardViewModel,
    private val differenceTime: String?,
    private val onClickCheckIn: (ActiveTicketResponse) -> Unit,
    private val onClickCheckOut: (ActiveTicketResponse) -> Unit,
    private val onReserveSpr: (ActiveTicketResponse) -> Unit,
    private val openAutoRenewSheet: () -> Unit,
) {
    /**
     * The operator form lets a caller write ForYourActionTicketContent(...)() from any composable,
     * so the class acts as a composable with its arguments bound in advance.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .padding(
                    start = 14.dp,
                    top = 8.dp,
                    end = 12.dp,
                    bottom = 12.dp
                )
                .noRippleClickable {

                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This is the header row. The title sits at the start, and the two equal weight(1f)
            // spacers share the free width, which pushes the find-vehicle text and icon to the
            // end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 8.dp,
                        end = 4.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Smart parking tickets take spr_title from the shared common R. Other tickets
                // take home_parking_tickets from the dashboard module's own R, which is why that R
                // is written out in full here.
                Text(
                    text = if (item.isSmartParking) stringResource(R.string.spr_title)
                    else stringResource(com.cysaria.dashboard.R.string.home_parking_tickets),
                    color = Color.Black,
                    style = RtaOneTheme.typography.body1Bold
                        .copy(fontSize = 14.sp)
                )
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = "",
                    color = Color.Black,
                    style = RtaOneTheme.typography.body1Bold
                        .copy(fontSize = 11.sp)
                )
                Spacer(modifier = Modifier.weight(1f))

                // The find-vehicle link appears only for an active regular ticket. Inactive
                // tickets and all smart parking tickets get no navigation entry here.
                if (isActive && !item.isSmartParking) {
                    val findVehicle = stringResource(com.cysaria.dashboard.R.string.Parking_find_vehicle)
                    Text(
                        text = findVehicle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = RtaOneTheme.typography.bodyRegular
                            .copy(color = pure_black_color, fontSize = 12.sp)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Icon(
                        painter = painterResource(id = R.drawable.direction_icon),
                        contentDescription = "First Icon",
                        modifier = Modifier
                            .size(20.dp) // Adjust the size as needed
                            .align(Alignment.CenterVertically)
                            .noRippleClickable {
                                // The ticket is sent as the selected one before the navigation
                                // sheet opens. The auto-renew switch below uses the same
                                // select-then-open order.
                                events(DashboardEvents.OnTicketSelected(item))
                                openNavigationSheet()
                            },
                        tint = Color.Unspecified
                    )
                }
            }
            // This is the body row. The time cards come first, then the status column, then the
            // action. The weighted spacers before and after the status column split the leftover
            // width equally, which centres the column between the cards and the action.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier
                        .padding(top = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The orange card and the white bordered card both render from the same item,
                    // through ticketCardTopContent and ticketCardBottomContent.
                    Card(
                        modifier = Modifier.padding(
                            end = 8.dp
                        ),
                        backgroundColor = color_FD7022,
                    ) {
                        ticketCardTopContent(item)
                    }
                    Card(
                        modifier = Modifier.padding(end = 0.dp),
                        backgroundColor = pure_white_color,
                        border = BorderStroke(1.dp, color_A9AAAC)
                    ) {
                        ticketCardBottomContent(item)
                    }
                }
                Spacer(modifier = Modifier.weight(1f))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // For smart parking, the status text follows sprTicketStatus. CheckIn shows a
                    // time-left-to-check-in label with a countdown built from startTime. CheckOut
                    // shows an expiry label with a timer. Any other status, including Reserve,
                    // leaves this column empty.
                    if (item.isSmartParking) {
                        when (item.sprTicketStatus) {
                            SprTicketStatus.CheckIn -> {
                                val spr = stringResource(R.string.spr_time_left_check_in_label)
                                Text(
                                    text = spr,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = RtaOneTheme.typography.bodyRegular
                                        .copy(color = pure_black_color, fontSize = 11.sp)
                                )
                                // When the check-in countdown ends, onFinished reloads active
                                // tickets. This lets the card rebuild from fresh data, which may
                                // carry a new status.
                                checkInTimeSpr(
                                    timeString = item.startTime,
                                    onFinished = { viewModel.getActiveTickets() }
                                )
                            }

                            SprTicketStatus.CheckOut -> {
                                val spr = stringResource(com.cysaria.dashboard.R.string.home_expires)
                                Text(
                                    text = spr,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = RtaOneTheme.typography.bodyRegular
                                        .copy(color = pure_black_color, fontSize = 11.sp)
                                )
                                // The countdown is drawn only on API 26 and above. On older
                                // devices only the Expires label appears, with no time value
                                // beside it.
                                if (android.os.Build.VERSION.SDK_INT >= 26) {
                                    TimerText(
                                        expireTime = item.expiryTime,
                                        currentDate = item.currentDate,
                                        differenceTime = differenceTime!!,
                                        onFinished = { viewModel.getActiveTickets() }
                                    )
                                }
                            }

                            else -> {}
                        }
                    } else {
                        // For a regular ticket, an active one shows Expires plus a live timer. An
                        // inactive one shows a red semibold Expired label and no timer.
                        if (isActive) {
                            val expires = stringResource(com.cysaria.dashboard.R.string.home_expires)
                            Text(
                                text = expires,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = RtaOneTheme.typography.bodyRegular
                                    .copy(color = pure_black_color, fontSize = 11.sp)
                            )
                            if (android.os.Build.VERSION.SDK_INT >= 26) {
                                // This timer takes expiryTime, currentDate and differenceTime from
                                // the same response and constructor, like the smart parking
                                // CheckOut branch. When it finishes it also reloads active
                                // tickets.
                                TimerText(
                                    expireTime = item.expiryTime,
                                    currentDate = item.currentDate,
                                    differenceTime = differenceTime!!,
                                    onFinished = { viewModel.getActiveTickets() }
                                )
                            }
                        } else {
                            val expired = stringResource(com.cysaria.dashboard.R.string.Parking_expired)
                            Text(
                                text = expired,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = RtaOneTheme.typography.body1SemiBold
                                    .copy(color = color_E71425, fontSize = 11.sp)
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.weight(1f))

                // Smart parking actions mirror the status column. CheckIn and CheckOut each pass
                // the item to their own callback, and Reserve passes it to onReserveSpr. Any other
                // status shows no button. For example, a ticket with isSmartParking true and
                // status CheckOut shows the spr title, no find-vehicle link, Expires with a timer,
                // and a check-out button.
                if (item.isSmartParking) {
                    when (item.sprTicketStatus) {
                        SprTicketStatus.CheckIn -> {
                            // The button data is passed by position: the click lambda, the flag
                            // true, and the label text.
                            RtaOneTextButton(
                                data = CicoTicketButton(
                                    { onClickCheckIn(item) },
                                    true,
                                    stringResource(R.string.spr_check_in_btn)
                                )
                            )
                        }

                        SprTicketStatus.CheckOut -> {
                            RtaOneTextButton(
                                data = CicoTicketButton(
                                    { onClickCheckOut(item) },
                                    true,
                                    stringResource(R.string.spr_check_out_btn)
                                )
                            )
                        }

                        SprTicketStatus.Reserve -> {
                            // This label is a literal string. The other two smart parking buttons
                            // use string resources.
                            val spr = "Reserve"

                            RtaOneTextButton(
                                data = CicoTicketButton(
                                    { onReserveSpr(item) },
                                    true,
                                    spr
                                )
                            )
                        }

                        else -> {}
                    }
                } else {
                    // Regular ticket actions depend on state. An active ticket with auto renewal
                    // gets a switch, an active ticket without it gets a renew button, and an
                    // inactive ticket gets a repurchase button. For example, isActive true with
                    // autoRenewal false gives Expires, a timer and a renew button.
                    if (isActive) {

                        if (item.autoRenewal) {
                            // The switch is always drawn as checked and never flips by itself. A
                            // tap only selects the ticket and opens the auto-renew sheet. It stays
                            // on until a reloaded item has autoRenewal false, which then makes
                            // this branch show the renew button instead.
                            Switch(
                                checked = true,
                                onCheckedChange = {
                                    events(DashboardEvents.OnTicketSelected(item))
                                    openAutoRenewSheet()
                                },
                                modifier = Modifier.padding(end = 0.dp),
                                colors = SwitchDefaults.colors(
                                    checkedThumbColor = Color.White,
                                    checkedTrackColor = RtaOneTheme.colors.pureBlueColor,
                                    checkedTrackAlpha = 1f,
                                    uncheckedThumbColor = Color.White,
                                    uncheckedTrackColor = RtaOneTheme.colors.purpleCheckboxColor,
                                )
                            )
                        } else {
                            // RenewTicketButton gets the extend action and the item. It also gets
                            // a refresh lambda that reloads active tickets, so an extension can
                            // show up as a new expiry time.
                            RtaOneTextButton(
                                data =
                                RenewTicketButton(
                                    extendTicketAction = extendTicketAction,
                                    data = item,
                                    refreshTicket = { viewModel.getActiveTickets() }
                                )
                            )
                        }
                    } else {
                        // An expired regular ticket offers repurchase. Its checkTicketAction is
                        // the same reload of active tickets that the timers use.
                        RtaOneTextButton(
                            data = repurchaseTicketButton(
                                data = item,
                                checkTicketAction = { viewModel.getActiveTickets() }
                            )
                        )
                    }
                }
            }
        }
    }
}
