/*
 * Draws a bottom sheet for a parking ticket that the user can extend, or buy again once it has run
 * out. The sheet first works out one expiry flag from ticketInfo.expiryTime and
 * state.differenceTime. That flag picks the icon, the heading, whether the countdown and the info
 * notice appear, and the button label. Other content comes straight from the parameters: the
 * location title from parkingListItems, the zone and plate chips from ticketInfo, the duration
 * choices from manageExtendDuration, and the highlighted hour from state. The composable keeps no
 * state of its own, so each recomposition rebuilds everything from the current arguments.
 */
package com.cysaria.parking.common

import android.os.Build
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SearchParkingKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_88B0EE
import com.cysaria.common.ui.theme.color_A9AAAC
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_E7EFFC
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_FD7022
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.TextWithStyle
import com.cysaria.common.utils.textMultiStyle
import com.cysaria.parking.R
import com.cysaria.parking.data.ParkingListViewData
import com.cysaria.parking.searchParking.SearchParkingState
import com.cysaria.parking.utils.checkParkingExpired

// Bottom sheet for extending an active parking ticket, or purchasing a new one once it has expired.
@Composable
fun ExtendParkingBottomSheet(
    ticketInfo: ActiveTicketResponse,
    parkingListItems:List<ParkingListViewData> = listOf(),
    events: (CommonEvent) -> Unit = {},
    state: SearchParkingState
) {

    // Computed on every recomposition and read by four branches below: icon, heading, countdown
    // with info notice, and button label. A change in state.differenceTime or expiryTime can
    // therefore switch the whole sheet between its extend and purchase forms.
    val isParkingExpired=checkParkingExpired(ticketInfo.expiryTime,state.differenceTime)

    // navigationBarsPadding keeps the sheet's content above the system navigation bar; the larger
    // 45 dp bottom padding on the inner column adds space below the button.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 45.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // This row only centres the short bar below at the top of the sheet.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {

                // A 32 by 3 dp bar in the theme's gray, the usual grab-handle shape at the top of
                // a sheet.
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
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The drawable follows the expiry flag, but contentDescription is the same fixed
                // text for both icons.
                Image(

                    painter = painterResource(if(isParkingExpired) R.drawable.expired_parking_icon  else R.drawable.extend_parking_icon),
                    contentDescription = "Card Icon",

                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                )

                // Only the active heading gets a trailing space. With the red span's own space,
                // that gives two spaces between the heading and the countdown beside it; the
                // expired heading ends without one.
                val expiringMessage = if(isParkingExpired) stringResource(R.string.Parking_expired) else stringResource(R.string.Parking_expiring_in)+" "

                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // The text is kept to one line with an ellipsis, and font padding is turned
                    // off so the heading sits level with the timer text in the same row.
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = color_171C8F,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.SemiBold
                                )
                            ) {
                                append(expiringMessage)
                            }
                            // The red span holds a single space and no time value; the countdown
                            // is composed separately by TicketExpiryTimerText next to this text.
                            withStyle(
                                style = SpanStyle(
                                    color = color_E71425,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.SemiBold
                                )
                            ) {
                                append(" ")
                            }
                        },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        textAlign = TextAlign.Center,
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            lineHeight = 0.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        )
                    )

                    // The countdown is composed only on API level 26 (Build.VERSION_CODES.O) and
                    // above, and only while the ticket is active. On older devices an active
                    // ticket shows the heading with no time.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if(!isParkingExpired)
                        TicketExpiryTimerText(ticketInfo.expiryTime,state.differenceTime)
                    }
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // A light grey strip, 56 dp high with 6 dp rounded corners, holding the location title
            // on the start side and the zone and plate chips on the end side.
            Box(
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                    .height(56.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(6.dp))
                    .background(color_F6F6F6),
                contentAlignment = Alignment.CenterStart
            ) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // This takes the first list item whose numberPlate equals the ticket's
                    // zoneCode. With the default empty list, or no match, it yields null.
                    val parkingListViewData=parkingListItems.firstOrNull { it.numberPlate==ticketInfo.zoneCode }

                    // A null match, or a null locationTitle, leaves the title as an empty string,
                    // so the strip then shows only the chips.
                    val parkingTitle = parkingListViewData?.locationTitle?:""

                    Text(
                        text = parkingTitle,
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .align(Alignment.CenterVertically),
                        style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
                    )
                    // The weighted spacer takes up all the free width, which pushes the chip row
                    // to the end edge whatever the title's length.
                    Spacer(modifier = Modifier.weight(1f))

                    Row(
                        modifier = Modifier
                            .padding(end = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        // An orange chip showing the ticket's zone code on one line, with 8 dp
                        // space before the plate chip.
                        Card(
                            modifier = Modifier
                                .padding(end = 8.dp),
                            backgroundColor = color_FD7022
                        ) {

                            Text(
                                text = ticketInfo.zoneCode,
                                modifier = Modifier
                                    .padding(8.dp),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = RtaOneTheme.typography.bodyRegular.copy(
                                    color = pure_white_color,
                                    fontSize = 11.sp
                                )
                            )
                        }

                        // A white chip with a grey 1 dp border. Plate code and number are joined
                        // by one space, so code A and number 12345 show as "A 12345".
                        Card(
                            modifier = Modifier
                                .padding(end = 0.dp),
                            backgroundColor = pure_white_color,
                            border = BorderStroke(1.dp, color_A9AAAC)
                        ) {

                            Text(
                                text = ticketInfo.plateCode + " " + ticketInfo.plateNumber,
                                modifier = Modifier
                                    .padding(8.dp),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = RtaOneTheme.typography.bodyRegular.copy(
                                    color = pure_black_color,
                                    fontSize = 11.sp
                                )
                            )
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(24.dp))

            // The section label above the hour choices is always shown, for expired and active
            // tickets alike.
            val parkingduration = stringResource(R.string.parking_select_duration)

            Text(
                text = parkingduration,
                style = RtaOneTheme.typography.semiBoldHeading.copy(
                    color = pure_black_color,
                    fontSize = 14.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Spacer(modifier = Modifier.height(8.dp))

            // manageExtendDuration turns the ticket's duration and maxDuration into the list of
            // hour options. The row receives that list, the events callback unchanged, and
            // state.activeTicketExtendHour as the currently selected hour.
            SelectHourLazyRow(
                manageExtendDuration(
                    duration = ticketInfo.duration,
                    totalDuration = ticketInfo.maxDuration
                ), events, state.activeTicketExtendHour
            )

            Spacer(modifier = Modifier.height(16.dp))


            // The info notice, and the 16 dp gap after it, appear only while the ticket is active.
            // Because the spacer is inside the same branch, an expired ticket shows no empty gap
            // above the button.
            if(!isParkingExpired) {

                // A light blue box with a blue 1 dp border, both drawn with the same 6 dp rounded
                // shape so the fill and the outline match.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color_E7EFFC,
                            RoundedCornerShape(6.dp)
                        )
                        .border(
                            1.dp,
                            color_88B0EE,
                            RoundedCornerShape(6.dp)
                        )
                ) {

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(12.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        // Color.Unspecified leaves the icon's own colours as drawn, instead of
                        // tinting it one colour.
                        Icon(
                            painter = painterResource(id = com.cysaria.common.R.drawable.info_colored_icon),
                            contentDescription = null,
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(end = 6.dp),
                            tint = Color.Unspecified
                        )

                        // textMultiStyle is given the full notice string and one segment to draw
                        // in bold black. Both styles share the 14 sp size, the 14 sp line height
                        // and the removed font padding, so the bold part lines up with the regular
                        // text around it.
                        Text(
                            text = textMultiStyle(
                                originalText = stringResource(R.string.parking_notifi_text),
                                customTextList = listOf(
                                    TextWithStyle(
                                        customText = stringResource(R.string.parking_notif_bold_text),
                                        style = RtaOneTheme.typography.semiBoldHeading.copy(
                                            color = pure_black_color,
                                            fontSize = 14.sp,
                                            lineHeight = 14.sp,
                                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                                        )
                                    ),
                                )
                            ),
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


            // The click key is the enum constant's name as a string. It is the same key whether
            // the button reads purchase or extend, so only the label tells the two cases apart.
            val clickEvent=SearchParkingKeys.ExtendTicketButtonClick.name

            // The expired label comes from this module's resources, while the extend label comes
            // from the common module's resources.
            val buttonName=if(isParkingExpired) stringResource(R.string.Parking_purchase) else stringResource(com.cysaria.common.R.string.common_extend)

            // extendParkingButton bundles the events callback, the click key, the label and a
            // fixed true flag into the argument that RtaOneTextButton takes.
            RtaOneTextButton(
                extendParkingButton(events, clickEvent, buttonName, true)
            )
        }
    }

}
