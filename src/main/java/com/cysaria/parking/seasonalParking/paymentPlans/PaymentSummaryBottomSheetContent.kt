/*
 * Builds the scrollable body of a seasonal parking payment summary sheet, reading everything from
 * a SeasonalPaymentPlanState and a category string. From top to bottom it lays out a small handle
 * bar, a grey header strip, a bordered block of four label/value rows (permit category, duration
 * in months, start date, expiry date), a row of up to three vehicle cards and a final button. The
 * composable holds no state of its own beyond the remembered scroll position, so each
 * recomposition re-reads the state it is given. The events and closeSheet callbacks are not
 * invoked in this function; both are handed to proceedInitiateBtn to build the button data.
 */
package com.cysaria.parking.seasonalParking.paymentPlans

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.PlateCodeImageNumber
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.VehiclePlateTypes
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_A9AAAC
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.parking.R

// Draws the content of the payment summary bottom sheet.
@Composable
internal fun PaymentSummaryBottomSheetContent(
    events: (CommonEvent) -> Unit,
    closeSheet: () -> Unit,
    state: SeasonalPaymentPlanState,
    category: String = ""
) {
    // The padding comes after verticalScroll in the modifier chain, so it sits inside the scrolled
    // content and the 42dp bottom gap scrolls along with it rather than staying fixed on screen.
    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .verticalScroll(rememberScrollState())
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 42.dp),
    ) {
        /////////////////////////////////  draging Divider/////////////////////////
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // A 3dp by 32dp bar centred by the enclosing Row, drawn in the theme's grayColor70; it
            // is only drawn here and has no gesture handling attached.
            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70,
            )
        }
/////////////////////////////////  Header text /////////////////////////
        Spacer(modifier = Modifier.height(10.dp))

        // clip comes before background, so the F6F6F6 fill is cut to the 6dp rounded top corners;
        // swapping the two would paint a square background under the rounded clip.
        Box(
            modifier = Modifier
                .padding(start = 4.dp , top = 4.dp,end = 4.dp)
                .height(50.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 6.dp,topEnd = 6.dp))
                .background(color_F6F6F6),
            contentAlignment = Alignment.CenterStart
        ) {
            // contentAlignment CenterStart on the 50dp Box centres the title vertically, and the
            // 12dp start padding sets it in from the rounded edge.
            Text(
                stringResource(R.string.parking_summary),
                modifier = Modifier
                    .padding(start = 12.dp,top = 0.dp),
                style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
            )
        }
        // The 15dp spacer plus the content block's own 16dp top padding add up to the visible gap
        // between the header strip and the bordered block.
        Spacer(modifier = Modifier.height(15.dp))
/////////////////////////// Content Box /////////////////////////////
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 0.dp, top = 16.dp, end = 0.dp)
                .border(
                    width = 1.dp,
                    color = Color.Black,
                    shape = RoundedCornerShape(6)
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Each of the four rows follows the same pattern: a regular-weight label, a weighted
            // spacer, then a bold W600 value at the end of the line.
            Row(
                Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // includeFontPadding is disabled on every 12sp text here, so the label and the
                // value in a row line up by their glyphs rather than by extra platform font
                // padding.
                Text(
                    stringResource(R.string.parking_seasonal_permits), color = Color.Black,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 12.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                    )
                )
                // The spacer takes all leftover width, so the row stretches across the bordered
                // block and pushes the value text to the end edge, even though the row itself sets
                // no width.
                Spacer(modifier = Modifier.weight(1f))

                // The category is appended after the label with a single space; with the default
                // empty category the text is the label plus a trailing space.
                Text(
                    stringResource(R.string.parking_category) + " " + category, color = Color.Black,
                    style = RtaOneTheme.typography.body1Bold.copy(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W600,
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                    )
                )

            }

            Row(
                Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The label comes from parking_duration; the matching value is built from the
                // selected plan's position in the plan list.
                Text(
                    stringResource(R.string.parking_duration), color = Color.Black,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 12.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                    )
                )
                // As in the other rows, this weighted spacer pushes the month count to the end
                // edge.
                Spacer(modifier = Modifier.weight(1f))

                // Each of the four plan types maps to a fixed index, First to 0 up to Four to 3,
                // in typeDurationsList. getOrNull turns an out-of-range index into null, which
                // falls back to 0; for example, with two durations loaded and Third selected,
                // index 2 is missing and the text reads "0" followed by the month string.
                // Otherwise the number shown is whatever convertDayToMonth returns for that entry.
                Text(
                    "${
                        when (state.selectedPlan) {
                            PaymentPlanTypes.First -> state.paymentPlans.typeDurationsList.getOrNull(0)?.convertDayToMonth() ?: 0
                            PaymentPlanTypes.Second -> state.paymentPlans.typeDurationsList.getOrNull(1)?.convertDayToMonth() ?: 0
                            PaymentPlanTypes.Third -> state.paymentPlans.typeDurationsList.getOrNull(2)?.convertDayToMonth() ?: 0
                            PaymentPlanTypes.Four -> state.paymentPlans.typeDurationsList.getOrNull(3)?.convertDayToMonth() ?: 0
                        }
                    } ${stringResource(R.string.Parkiing_month)}", color = Color.Black,
                    style = RtaOneTheme.typography.body1Bold.copy(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W600,
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                    )
                )

            }
            Row(
                Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Issue date row: the label pairs with state.planStartDate.
                Text(
                    stringResource(R.string.parking_issue_date_seasonal), color = Color.Black,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 12.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                    )
                )
                // Weighted spacer, same as the rows above, so the date sits at the end edge.
                Spacer(modifier = Modifier.weight(1f))

                // The start date string is shown exactly as it is stored in the state; no
                // formatting happens here.
                Text(
                    state.planStartDate, color = Color.Black,
                    style = RtaOneTheme.typography.body1Bold.copy(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W600,
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                    )
                )

            }

            // Unlike the three rows above, which pad only start, top and end, this row pads all
            // four sides. That gives the last row 16dp of space above the bottom edge of the
            // border.
            Row(
                Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    stringResource(R.string.parking_expiry_date), color = Color.Black,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 12.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                    )
                )
                // Weighted spacer, same as the rows above, so the expiry date sits at the end
                // edge.
                Spacer(modifier = Modifier.weight(1f))

                // The expiry date string is shown exactly as it is stored in the state; no
                // formatting happens here.
                Text(
                    state.planExpiryDate, color = Color.Black,
                    style = RtaOneTheme.typography.body1Bold.copy(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W600,
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                    )
                )

            }
        }

/////////////////////////////// My Vehicle Text Spacer ////////////////////////////
        Text(
            stringResource(R.string.parking_my_veh),
            color = Color.Black,
            style = RtaOneTheme.typography.body1Bold.copy(
                fontSize = 12.sp,
                fontWeight = FontWeight.W600,
                platformStyle = PlatformTextStyle(includeFontPadding = false),
            ),
            modifier = Modifier
                .padding(start = 5.dp, top = 10.dp)
        )
        // The three Boxes below each take weight 1f, so every card slot gets one third of the row
        // width. An empty slot still keeps its third, so the first card never widens when fewer
        // vehicles are selected.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 15.dp, end = 0.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {

            // The first vehicle card is always shown and highlighted
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 5.dp)
                    .height(100.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The first card is set apart by its E8E8F4 fill and lack of border, while the
                // other two use a grey A9AAAC border on the default card background.
                Card(
                    modifier = Modifier.fillMaxSize(),
                    shape = RoundedCornerShape(6.dp),
                    backgroundColor = color_E8E8F4,
                    elevation = 0.dp,

                ) {
                    // The 8dp inner padding applies to both the class text and the plate row
                    // beneath it.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(8.dp),
                    ) {
                        // With an empty selectedVehiclesList, getOrNull(0) is null and every field
                        // falls back to an empty string, so an empty first card is still drawn.
                        // The class text is capped at 80% of the card width and two lines, and
                        // longer names end in an ellipsis.
                        Text(
                            text = state.selectedVehiclesList.getOrNull(0)?.vehicleClass ?: "",
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                color = color_171C8F,
                                fontSize = 12.sp,
                                lineHeight = 14.sp,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            ),
                            modifier = Modifier
                                .fillMaxWidth(0.8f)
                                .padding(top = 4.dp),
                            overflow = TextOverflow.Ellipsis,
                            softWrap = true,
                            maxLines = 2,
                        )
                        // padding(top = 16.dp) on a Spacer with no size gives it a height of 16dp,
                        // separating the class text from the plate.
                        Spacer(modifier = Modifier.padding(top = 16.dp))
                        // Passes the plate code, the small Dubai plate image, the plate number and
                        // two colours (171C8F and pure white). The other two cards call the same
                        // component with only one colour.
                        PlateCodeImageNumber(
                            state.selectedVehiclesList.getOrNull(0)?.plateInfo?.plateCFICode ?: "",
                            VehiclePlateTypes.Dubai.smallImageResourceId,
                            state.selectedVehiclesList.getOrNull(0)?.plateInfo?.plateNumber ?: "",
                            color_171C8F,
                            pure_white_color
                        )
                    }
                }
            }

            // Second and third vehicle cards are shown only when such a vehicle is selected
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 5.dp)
                    .height(100.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The second slot is left as an empty Box when the list has fewer than two
                // entries; only the card's contents depend on this check.
                if (state.selectedVehiclesList.getOrNull(1) != null) {
                    // The values are read into locals before the Card so the card body below uses
                    // short names; the same three values are read for the third slot.
                    val vehicleName = state.selectedVehiclesList.getOrNull(1)?.vehicleClass ?: ""
                    val plateNumber = state.selectedVehiclesList.getOrNull(1)?.plateInfo?.plateNumber ?: ""
                    val plateCode = state.selectedVehiclesList.getOrNull(1)?.plateInfo?.plateCFICode ?: ""
                    // Bordered card for a non-first vehicle, using the same shape, elevation and
                    // height as the first card.
                    Card(
                        modifier = Modifier.fillMaxSize(),
                        shape = RoundedCornerShape(6.dp),
                        border = BorderStroke(1.dp, color_A9AAAC),
                        elevation = 0.dp
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(8.dp),
                        ) {
                            // Black class text with the same width cap, line limit and ellipsis as
                            // the first card.
                            Text(
                                text = vehicleName,
                                style = RtaOneTheme.typography.bodyRegular.copy(
                                    color = pure_black_color,
                                    fontSize = 12.sp,
                                    lineHeight = 14.sp,
                                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                                ),
                                modifier = Modifier
                                    .fillMaxWidth(0.8f)
                                    .padding(top = 4.dp),
                                overflow = TextOverflow.Ellipsis,
                                softWrap = true,
                                maxLines = 2,
                            )
                            // Same 16dp gap as in the first card, made with a zero-size spacer
                            // plus top padding.
                            Spacer(modifier = Modifier.padding(top = 16.dp))
                            // Only four arguments are passed, with A9AAAC as the single colour, so
                            // these plates are drawn differently from the first card's plate.
                            PlateCodeImageNumber(
                                plateCode,
                                VehiclePlateTypes.Dubai.smallImageResourceId,
                                plateNumber,
                                color_A9AAAC
                            )
                        }
                    }
                }
            }

            // Third slot: same layout and checks as the second, but for index 2.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 5.dp)
                    .height(100.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The card is drawn only when at least three vehicles are selected; otherwise the
                // Box stays empty and keeps its third of the width.
                if (state.selectedVehiclesList.getOrNull(2) != null) {
                    val vehicleName = state.selectedVehiclesList.getOrNull(2)?.vehicleClass ?: ""
                    val plateNumber = state.selectedVehiclesList.getOrNull(2)?.plateInfo?.plateNumber ?: ""
                    val plateCode = state.selectedVehiclesList.getOrNull(2)?.plateInfo?.plateCFICode ?: ""
                    // Same bordered card as the second slot.
                    Card(
                        modifier = Modifier.fillMaxSize(),
                        shape = RoundedCornerShape(6.dp),
                        border = BorderStroke(1.dp, color_A9AAAC),
                        elevation = 0.dp
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(8.dp),
                        ) {
                            // Same text rules as the second card: black, 80% of the card width, at
                            // most two lines with an ellipsis.
                            Text(
                                text = vehicleName,
                                style = RtaOneTheme.typography.bodyRegular.copy(
                                    color = pure_black_color,
                                    fontSize = 12.sp,
                                    lineHeight = 14.sp,
                                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                                ),
                                modifier = Modifier
                                    .fillMaxWidth(0.8f)
                                    .padding(top = 4.dp),
                                overflow = TextOverflow.Ellipsis,
                                softWrap = true,
                                maxLines = 2,
                            )
                            Spacer(modifier = Modifier.padding(top = 16.dp))
                            // Same four-argument plate call as the second card, using the grey
                            // A9AAAC colour.
                            PlateCodeImageNumber(
                                plateCode,
                                VehiclePlateTypes.Dubai.smallImageResourceId,
                                plateNumber,
                                color_A9AAAC
                            )
                        }
                    }
                }
            }

        }
        // !state.isLoading is passed as the third argument, so it is false while the state reports
        // loading. events and closeSheet are passed straight through together with an empty
        // string, and whatever proceedInitiateBtn builds from them is drawn by RtaOneTextButton.
        RtaOneTextButton(data = proceedInitiateBtn(events,"",!state.isLoading,closeSheet))

    }


}
