/*
 * Draws a scrollable sheet for one parking zone entirely from the values the caller passes in; it
 * keeps no state of its own except the scroll position. The zone response fills the header, the
 * paid-hours line and the tariff row, vehicleData fills the vehicle row, and kmlFeature and
 * chartPredicationResponse decide whether the availability and prediction block appears and what
 * it shows. Every tap leaves the sheet either as a CommonEvent handed to events, keyed by a
 * SearchParkingKeys name, or through a plain callback such as isExternalAppSheetVisible. The sheet
 * changes only when the caller updates these parameters and it recomposes: a favourite toggle, for
 * example, shows a new star only after listOfFavZone changes.
 */
package com.cysaria.parking.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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

import com.cysaria.common.R as common_R
import com.cysaria.common.cache.UserType
import com.cysaria.common.cards.ImageAndTextComponentInRow
import com.cysaria.common.components.AnimatedContentIcon
import com.cysaria.common.components.InfoComponent
import com.cysaria.common.components.MediumOutlineButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.Feature
import com.cysaria.common.dao.GetUserVehicleResponse
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SearchParkingKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_FD7022
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.parking.R
import com.cysaria.parking.dao.parking.GetPredicationChartResponse
import com.cysaria.parking.dao.parking.ParkingZoneTimingDetailResponse
import com.cysaria.parking.searchParking.SearchParkingState

// Payment sheet of the parking flow: zone details, duration and vehicle selection,
// availability and the confirm and pay button.
@Composable
fun PaymentBottomSheet(
    isShowNumberPlate: Boolean = true,
    zoneTimingDetails: ParkingZoneTimingDetailResponse,
    vehicleData: List<GetUserVehicleResponse> = emptyList(),
    events: (CommonEvent) -> Unit = {},
    confirmPayButtonEnable: Boolean = false,
    isExternalAppSheetVisible: () -> Unit = {},
    distance: String = "",
    isProgressBarVisible: Boolean = false,
    listOfFavZone: List<String> = emptyList(),
    currentUser: String = "",
    onSmsAction: () -> Unit = {},
    isNavigationDirectionVisible: Boolean = true,
    kmlFeature: Feature? = null,
    chartPredicationResponse: GetPredicationChartResponse? = null,
    abbreviatedDayName: String,
    openDayOfWeekSheet: () -> Unit = {},
    isBarChartScroll: Boolean? = null,
    resetScroll: () -> Unit = {},
    labels: List<String>?,
    listOfPredicationBarItems: List<PredicationBarChartColumnItem>?,
    state: SearchParkingState
) {


    // The outer Box fills the width and is inset by the navigation bar, so the sheet's lowest
    // content is not drawn under the system navigation. It has two children, the scrolling Column
    // and the keyboard spacer at the end, and it layers them rather than stacking them.
    Box(modifier = Modifier.fillMaxWidth().navigationBarsPadding()) {

        // rememberScrollState keeps the scroll offset across recompositions, so the sheet does not
        // jump back to the top when events update its parameters. Everything below, down to the
        // confirm button, is inside this scroll, so the button is reached by scrolling when the
        // availability block and chart make the content taller than the screen.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 45.dp)
        ) {

            // A short 3dp by 32dp bar centred at the very top of the sheet, separated from the
            // header by the 24dp spacer that follows.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                Divider(
                    color = RtaOneTheme.colors.grayColor70,
                    modifier = Modifier
                        .height(3.dp)
                        .width(32.dp)
                )
            }
            Spacer(modifier = Modifier.height(24.dp))


            // In a Box, children share the same space instead of stacking. The icon row is aligned
            // TopEnd and the zone info row starts at TopStart, so the two buttons sit on top of
            // the right end of the info row rather than beside it.
            Box(
                modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = 0.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .align(Alignment.TopEnd)
                ) {

                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .noRippleClickable {
                                // The sheet does not toggle the favourite itself. It reports
                                // PaymentSheetFavClicked together with the zone code, and the
                                // receiver of events must add or remove the code in listOfFavZone
                                // for the star to change.
                                events(
                                    CommonEvent.ComponentChangedEvent(
                                        SearchParkingKeys.PaymentSheetFavClicked.name,
                                        zoneTimingDetails.zoneCode
                                    )
                                )
                            }
                            .background(color_E8E8F4, RoundedCornerShape(6.dp))
                            .padding(6.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The star comes from an exact string match of zoneCode in listOfFavZone.
                        // If the list holds "A1" and the zone code is "A1", the selected icon
                        // shows; "a1" or an empty list gives the unselected one.
                        AnimatedContentIcon(
                            if (listOfFavZone.contains(zoneTimingDetails.zoneCode)) {
                                R.drawable.selected_star_icon
                            } else {
                                R.drawable.unselected_star_icon
                            }

                        )
                    }

                    Spacer(modifier = Modifier.width(10.dp))
                    // The same isNavigationDirectionVisible flag also gates the whole availability
                    // and prediction block further down, so hiding directions hides that block
                    // too.
                    if (isNavigationDirectionVisible) {
                        Box(
                            modifier = Modifier
                                .size(32.dp)
                                .noRippleClickable {
                                    // Only invokes the callback; whatever sheet or app it opens is
                                    // decided by the caller.
                                    isExternalAppSheetVisible.invoke()
                                }
                                .background(color_E8E8F4, RoundedCornerShape(6.dp))
                                .padding(6.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.direction_icon),
                                contentDescription = "Icon 2",
                                modifier = Modifier
                                    .size(20.dp)
                                    .align(Alignment.Center),
                                tint = Color.Unspecified
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // When isShowNumberPlate is true, an orange card repeats the zone code on a
                    // single line with an ellipsis. When it is false, the name column starts at
                    // the left edge.
                    if (isShowNumberPlate) {
                        Card(
                            modifier = Modifier
                                .padding(end = 8.dp),
                            backgroundColor = color_FD7022
                        ) {
                            Text(
                                text = zoneTimingDetails.zoneCode,
                                style = RtaOneTheme.typography.bodyRegular.copy(
                                    color = pure_white_color, fontSize = 11.sp
                                ),
                                modifier = Modifier.padding(8.dp),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }
                    }

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier.fillMaxWidth()
                    ) {

                        // The zone name goes in a 15sp semibold span. The second, smaller span
                        // holds no text, so only the name is visible, cut to one line with an
                        // ellipsis.
                        Text(
                            text = buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(
                                        color = pure_black_color,
                                        fontSize = 15.sp,
                                        fontWeight = FontWeight.SemiBold
                                    )
                                ) {
                                    append(zoneTimingDetails.zoneName.toString())
                                }
                                withStyle(
                                    style = SpanStyle(
                                        color = pure_black_color, fontSize = 12.sp
                                    )
                                ) {
                                    append("")
                                }
                            },
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                lineHeight = 0.sp,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            ),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )


                        // distance is read as metres. It is parsed as a Double, divided by 1000
                        // and formatted to two decimals, so "1534" gives "1.53" followed by the
                        // km_away text. An empty or non-numeric value falls back to 0.0 and shows
                        // 0.00. String.format uses the default locale, so the decimal separator
                        // follows the device language.
                        ImageAndTextComponentInRow(
                            icon = R.drawable.location_icon,
                            text = "${
                                String.format(
                                    "%.2f",
                                    (distance.toDoubleOrNull() ?: 0.0) / 1000
                                )
                            } ${
                                stringResource(
                                    id = R.string.km_away
                                )
                            }",
                            textStyle = RtaOneTheme.typography.bodyRegular.copy(
                                color = color_53565A, fontSize = 12.sp
                            ),
                            internalContentMargin = 4.dp
                        )


                        // The localised word for "to" has to be read here, in the composable
                        // scope, because the joinToString lambda is not composable and cannot call
                        // stringResource itself.
                        val to = stringResource(id = R.string.to)
                        // Each paid period becomes "start to end", and periods are joined with " -
                        // ". Two periods, 08:00–14:00 and 16:00–22:00, give "08:00 to 14:00 -
                        // 16:00 to 22:00". An empty list gives an empty string, so only the
                        // day_range label remains visible.
                        val formattedString = zoneTimingDetails.paidParkingTimeList.joinToString(" - ") {
                            "${it.startTime} $to ${it.endTime}"
                        }

                        Text(
                            text = buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(
                                        color = Color.Gray,
                                        fontSize = 12.sp
                                    )
                                ) {
                                    append(stringResource(id = R.string.day_range))
                                }
                                // The two separating spaces are appended outside both spans, so
                                // they take the Text's base style. With maxLines = 1, a long list
                                // of periods is cut off with an ellipsis after the label.
                                append("  ")
                                withStyle(
                                    style = SpanStyle(
                                        color = Color.Black,
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.SemiBold
                                    )
                                ) {
                                    append(formattedString)
                                }
                            },
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                lineHeight = 0.sp,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            ),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // A static information line, taken from a string resource and independent of the zone
            // data.
            InfoComponent(infoId = R.string.Parking_free_parking_info)

            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.parking_select_duration), style = RtaOneTheme.typography.semiBoldHeading.copy(
                    color = pure_black_color,
                    fontSize = 14.sp
                ),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )


            // The tariffs of this zone feed the duration row, and the same events callback is
            // passed down so its taps reach the same handler as the rest of the sheet.
            AvailableParkingTimeLazyRow(data = zoneTimingDetails.zoneTariffs, events = events)

            Spacer(modifier = Modifier.height(18.dp))


            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {

                // Tapping the heading text itself sends AddNewVehicleClicked. This is separate
                // from the Manage button beside it, which sends ManageVehicleClicked.
                Text(
                    text = stringResource(id = R.string.parking_select_veh),
                    style = RtaOneTheme.typography.semiBoldHeading.copy(
                        color = pure_black_color,
                        fontSize = 14.sp
                    ),
                    modifier = Modifier.noRippleClickable {
                        events(CommonEvent.ComponentClickedEvent(SearchParkingKeys.AddNewVehicleClicked.name))
                    },
                )

                // The Manage button appears only when currentUser equals the name of
                // UserType.LOGGED_IN exactly. Any other string, including the empty default, hides
                // it, and SpaceBetween then leaves the heading alone on the left.
                if (currentUser == UserType.LOGGED_IN.name) {
                    RtaOneTextButton(
                        MediumOutlineButton(
                            onClick = {
                                events(CommonEvent.ComponentClickedEvent(SearchParkingKeys.ManageVehicleClicked.name))

                            }, true, text = stringResource(id = R.string.mscp_manage_btn)
                        )
                    )
                }
            }

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The vehicle list and the shared events callback go to the row composable; an
                // empty vehicleData is passed through unchanged.
                SelectVehicleLazyRow(data = vehicleData, events = events)
            }

            Spacer(modifier = Modifier.height(15.dp))

            // The block shows only when directions are visible and both the parking space count
            // and the handicap count are present. The first null check proves kmlFeature is
            // non-null, so Kotlin smart-casts it: the second test can read kmlFeature.properties
            // without a safe call, and kmlFeature can be passed on as non-null below.
            if (isNavigationDirectionVisible && kmlFeature?.properties?.parkingSpaceCount != null && kmlFeature.properties?.noOfHandicapParking != null) {
                Text(
                    text = stringResource(R.string.parking_availability_label),
                    style = RtaOneTheme.typography.semiBoldHeading.copy(
                        color = pure_black_color,
                        fontSize = 14.sp
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )

                Spacer(modifier = Modifier.height(10.dp))

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth().padding(0.dp),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // This icon comes from the shared common module's resources through the
                    // common_R alias, not from this module's R.
                    Image(
                        painter = painterResource(id = common_R.drawable.low_balance_icon),
                        contentDescription = "Card Icon",
                        modifier = Modifier.size(17.dp)
                    )
                    Spacer(modifier = Modifier.width(4.dp))

                    Box(modifier = Modifier.wrapContentWidth().wrapContentSize(), contentAlignment = Alignment.CenterStart) {
                        Text(
                            text = stringResource(R.string.parking_availability_disc),
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                fontSize = 10.sp,
                                lineHeight = 0.sp,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            ),
                            maxLines = 1, overflow = TextOverflow.Ellipsis
                        )
                    }
                }

                Spacer(modifier = Modifier.height(10.dp))
                // AvailabilitySection gets the same feature whose counts were checked above, so it
                // is reached only when both counts exist.
                AvailabilitySection(kmlFeature = kmlFeature)

                Spacer(modifier = Modifier.height(14.dp))

                // Three outcomes follow. A null response shows the "plan your visit" heading with
                // a no-data line; a response whose seven day lists are all empty shows the same
                // placeholder; anything else shows the chart.
                if (chartPredicationResponse == null) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 2.dp, end = 2.dp)
                    ) {
                        Text(
                            text = stringResource(id = R.string.plan_your_visit),
                            style = RtaOneTheme.typography.semiBoldHeading.copy(
                                color = pure_black_color, fontSize = 12.sp,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            ),
                            textAlign = TextAlign.Center,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.padding(top = 8.dp)
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        Text(
                            text = stringResource(R.string.no_data),
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                fontSize = 10.sp,
                                lineHeight = 0.sp,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            ),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }


                } else {
                    // One non-empty day is enough for the chart. A response with entries only
                    // under friday and six empty lists still reaches BarChatComponent.
                    if (chartPredicationResponse.sunday.isEmpty() && chartPredicationResponse.monday.isEmpty() && chartPredicationResponse.tuesday.isEmpty() && chartPredicationResponse.wednesday.isEmpty() && chartPredicationResponse.thursday.isEmpty() && chartPredicationResponse.friday.isEmpty() && chartPredicationResponse.saturday.isEmpty()) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 2.dp, end = 2.dp)
                        ) {
                            Text(
                                text = stringResource(id = R.string.plan_your_visit),
                                style = RtaOneTheme.typography.semiBoldHeading.copy(
                                    color = pure_black_color, fontSize = 12.sp,
                                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                                ),
                                textAlign = TextAlign.Center,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                modifier = Modifier.padding(top = 8.dp)
                            )
                            Spacer(modifier = Modifier.height(10.dp))
                            Text(
                                text = stringResource(R.string.no_data),
                                style = RtaOneTheme.typography.bodyRegular.copy(
                                    fontSize = 10.sp,
                                    lineHeight = 0.sp,
                                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                                ),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }

                    } else {
                        // The chart does not read chartPredicationResponse. It draws from labels
                        // and listOfPredicationBarItems prepared by the caller, and if either is
                        // null, orEmpty passes an empty list instead. The selected day name, the
                        // day-of-week sheet callback and the scroll flag with its reset callback
                        // are passed through as received.
                        BarChatComponent(
                            abbreviatedDayName = abbreviatedDayName,
                            openDayOfWeekSheet = openDayOfWeekSheet,
                            events = events,
                            isBarChartScroll = isBarChartScroll,
                            resetScroll = resetScroll,
                            labels = labels.orEmpty(),
                            listOfPredicationBarItems = listOfPredicationBarItems.orEmpty()
                        )
                    }
                }
            }


            // Whether the button is enabled comes only from confirmPayButtonEnable. The
            // ConfirmPayClicked key, the events callback, currentUser and onSmsAction are all
            // handed to confirmAndPayButton; the last two are passed by position after the named
            // arguments.
            RtaOneTextButton(
                confirmAndPayButton(
                    events = events,
                    onEventKey = SearchParkingKeys.ConfirmPayClicked.name,
                    clickActionText = stringResource(id = R.string.parking_confirm_pay_btn),
                    isButtonEnabled = confirmPayButtonEnable,
                    currentUser,
                    onSmsAction
                )

            )
        }
        // This spacer is the outer Box's second child, so it is layered under the Column rather
        // than placed after it. imePadding adds the on-screen keyboard's inset to its 2dp height,
        // and since the Box sizes to its largest child, an open keyboard can make the Box at least
        // that tall.
        Spacer(modifier = Modifier
            .height(2.dp)
            .imePadding())

    }
}
