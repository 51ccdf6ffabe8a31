/*
 * Draws the bottom sheet for extending or repurchasing a parking ticket, driven entirely by one
 * ActiveTicketResponse. ExtendParkingBottomSheet computes a single expired flag up front. That
 * flag picks the icon, the title, whether a live countdown and info notice appear, and the button
 * label. The duration choices come from manageExtendDuration and are shown by SelectHourLazyRow.
 * Both the hour picker and the action button report through the same events callback, each using
 * its own DashboardModuleEventKeys name. The button, built by ExtendParkingButton, sends its event
 * first and then calls onDismiss.
 */
package com.cysaria.dashboard.common

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.cards.SelectHourLazyRow
import com.cysaria.common.cards.TimerText
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.DashboardModuleEventKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_88B0EE
import com.cysaria.common.ui.theme.color_A9AAAC
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_E7EFFC
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_FD7022
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.checkParkingExpired
import com.cysaria.common.utils.manageExtendDuration
import com.cysaria.common.utils.textMultiStyle
import com.cysaria.common.utils.TextWithStyle
import com.cysaria.dashboard.R
import kotlin.collections.listOf

/**
 * Lays out, top to bottom, a drag handle, an icon and title row, a zone and plate strip, the
 * duration picker, an optional notice and the action button. The difference argument is
 * effectively required despite its null default, and the caller's extendHour is handed straight to
 * the hour picker.
 */
@Composable
fun ExtendParkingBottomSheet(difference: String?=null,
                             ticketInfo: ActiveTicketResponse, events: (CommonEvent) -> Unit = {} ,
                             extendHour:String="",onDismiss:() -> Unit={},
                             openAutoRenewSheet:() -> Unit) {
    val expiryTime = ticketInfo.expiryTime
    // Computed once per composition from the ticket expiry and difference. The non-null assertion
    // means a call without difference throws here. The same difference value is later passed to
    // TimerText.
    val isExpired = checkParkingExpired(expiryTime,difference!!)

    // navigationBarsPadding keeps the sheet content above the system navigation bar. The 45dp
    // bottom padding on the inner column adds further space below the button.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 45.dp)
        ) {
            // A centred 32 by 3 dp Divider serves only as the visual drag handle of the sheet.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Divider(
                    modifier = Modifier
                        .height(3.dp)
                        .width(32.dp),
                    color = RtaOneTheme.colors.grayColor70
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The drawable comes from the common module's R, not the dashboard R, and switches
                // between the expired and extend icons on isExpired.
                Image(
                    painter = painterResource(if (isExpired) com.cysaria.common.R.drawable.expired_parking_icon else  com.cysaria.common.R.drawable.extend_parking_icon),
                    contentDescription = "Card Icon",
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
                // By operator precedence the trailing space joins only the else branch. So only
                // the "expiring in" title gets a gap before the countdown that follows it in the
                // row, and the expired title has none.
                val titleText =
                    if (isExpired) stringResource(R.string.Parking_expired) else stringResource(
                        R.string.Parking_expiring_in
                    ) + " "

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // The first span styles the title in semibold 14sp in the dark blue theme
                    // colour. The second span uses the red theme colour.
                    val controlText = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = color_171C8F,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        ) {
                            append(titleText)
                        }
                        withStyle(
                            SpanStyle(
                                color = color_E71425,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        ) {
                            append(" ")
                        }
                    }
                    // Capped at one ellipsized line so a long translated title cannot push the
                    // countdown onto another row. includeFontPadding set to false removes
                    // Android's extra font padding so the text sits level with TimerText.
                    Text(
                        text = controlText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        textAlign = TextAlign.Center, style = RtaOneTheme.typography.bodyRegular.copy(
                            lineHeight = 0.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        ),
                    )

                    // The countdown is shown only on API 26 (O) or newer, and only while the
                    // ticket is not expired. Otherwise the row holds just the title. TimerText
                    // receives expiryTime, currentDate and the same difference used for isExpired.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        if (!isExpired) TimerText(
                            ticketInfo.expiryTime,
                            ticketInfo.currentDate,difference
                        )
                    }
                }
            }


            Spacer(modifier = Modifier.height(16.dp))
            // clip is applied before background, so the grey fill follows the 6dp rounded corners.
            // Reversing the two would paint square corners.
            Box(
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                    .height(56.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(6.dp))
                    .background(color_F6F6F6),
                contentAlignment = Alignment.CenterStart,

            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {


                    Text(
                        text = "Zone Number",
                        style = RtaOneTheme.typography.semiBoldHeading.copy(
                            fontSize = 14.sp
                        ),
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .align(Alignment.CenterVertically)

                    )
                    // The weighted spacer takes all leftover width, pushing the zone and plate
                    // badges against the end padding while the label stays at the start.
                    Spacer(modifier = Modifier.weight(1f))

                    Row(
                        modifier = Modifier.padding(end = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Orange badge holding the zone code on one ellipsized line in white 11sp
                        // text.
                        Card(
                            modifier = Modifier.padding(end = 8.dp),
                            backgroundColor = color_FD7022
                        ) {
                            Text(
                                text = ticketInfo.zoneCode,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = RtaOneTheme.typography.bodyRegular.copy(
                                    fontSize = 11.sp,
                                    color = pure_white_color
                                ),
                                modifier = Modifier
                                    .padding(8.dp),
                            )
                        }
                        Card(
                            modifier = Modifier.padding(end = 0.dp),
                            backgroundColor = pure_white_color,
                            border = BorderStroke(
                                width = 1.dp,
                                color = color_A9AAAC
                            )
                        ) {
                            // Joins plate code and number with one space. For example, plateCode
                            // "A" and plateNumber "12345" render as "A 12345".
                            Text(
                                text = "${
                                    ticketInfo.plateCode
                                } ${ticketInfo.plateNumber}",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = RtaOneTheme.typography.bodyRegular.copy(
                                    fontSize = 11.sp,
                                    color = pure_black_color
                                ),
                                modifier = Modifier
                                    .padding(8.dp),
                            )
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.parking_select_duration),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = RtaOneTheme.typography.semiBoldHeading.copy(
                    fontSize = 14.sp,
                    color = pure_black_color
                ),
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The list of selectable hours is derived from the ticket's current duration and its
            // maxDuration. It is recomputed on every recomposition because nothing remembers it.
            val hourData =
                manageExtendDuration(ticketInfo.duration, ticketInfo.maxDuration)
            // Selections are sent through the shared events callback under the SelectedHour key
            // name. These are the same callback and event type the action button uses, told apart
            // by key.
            SelectHourLazyRow(
                data = hourData,
                events = events,
                extendHour = extendHour,
                onEventKey = DashboardModuleEventKeys.SelectedHour.name
            )
            Spacer(modifier = Modifier.height(16.dp))

            // The notice banner and its trailing 16dp spacer are both inside this branch, so an
            // expired ticket shows neither and the button follows the picker after one 16dp gap.
            if (!isExpired) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color_E7EFFC, RoundedCornerShape(6.dp))
                        .border(1.dp, color_88B0EE, RoundedCornerShape(6.dp)),
                    contentAlignment = Alignment.TopStart
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(12.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,

                        ) {

                        // Color.Unspecified stops Icon from applying its default content tint, so
                        // the drawable keeps its own colours.
                        Icon(
                            painter = painterResource(id = com.cysaria.common.R.drawable.info_colored_icon),
                            contentDescription = null,
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(end = 6.dp),
                            tint = Color.Unspecified
                        )
                        val boldText = stringResource(R.string.parking_notif_bold_text)
                        "${ticketInfo.zoneCode}".also { it }
                        // The full notice string is passed together with one TextWithStyle that
                        // pairs the bold phrase resource with a semibold black style. Any text it
                        // does not restyle falls back to the bodyRegular style on the Text below.
                        val controlText = textMultiStyle(
                            stringResource(R.string.parking_notifi_text),
                            listOf(
                                TextWithStyle(
                                    boldText, RtaOneTheme.typography.semiBoldHeading.copy(
                                        fontSize = 14.sp,
                                        color = pure_black_color,
                                        lineHeight = 14.sp,
                                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                                    )
                                ),
                            )
                        )
                        Text(
                            text = controlText,
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                fontSize = 14.sp,
                                lineHeight = 14.sp,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            )
                        )
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))

            }

            // The key is the same whether the ticket is expired or not. Only the label changes,
            // between Parking_purchase and common_extend, so a receiver cannot tell the two cases
            // apart from the key alone.
            val event =
                DashboardModuleEventKeys.ExtendTicketButtonClick.name
            val title =
                if (isExpired) stringResource(R.string.Parking_purchase) else stringResource(
                    com.cysaria.common.R.string.common_extend
                )

            // The button is always enabled. onDismiss is forwarded so a click closes the sheet
            // after the event has been dispatched.
            RtaOneTextButton(
                ExtendParkingButton(events, event, title, true, onDismiss)
            )


        }
    }
}


/**
 * Builds the ButtonData for the action button, with white bodyRegular text on the pure blue
 * background, and is composable only because it reads RtaOneTheme typography. Its action wraps the
 * given key in a ComponentClickedEvent, passes it to events, then calls onDismiss. Handlers
 * therefore run while the sheet is still shown. If events throws, onDismiss is never reached.
 */
@Composable
private fun ExtendParkingButton(
    events: (CommonEvent) -> Unit = {},
    event: String,
    title: String,
    enabled: Boolean,
    onDismiss: () -> Unit = {}
) = ButtonData(buttonText = title,
    enabled = enabled,
    textStyle = RtaOneTheme.typography.bodyRegular.copy(color = pure_white_color),
    backgroundColor = pure_blue_color,
    action = {
        events.invoke(CommonEvent.ComponentClickedEvent(event))
        onDismiss()
    })
