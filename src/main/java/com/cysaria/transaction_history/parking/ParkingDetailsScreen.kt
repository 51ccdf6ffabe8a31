/*
 * Shows one ParkingActivity as a read-only Compose details card, with no state of its own, so it
 * recomposes purely from the parameter it receives. Inside a padded outer column, a white rounded
 * column holds a short centred bar, a grey header strip with an icon and title, and seven
 * label/value rows: ticket number, zone, plate, duration, channel, start time and paid-until time.
 * Every nullable field falls back to an empty string before display, and both times go through
 * getParkingHistoryFormatDateString. The preview composable at the end wraps only the theme.
 */
package com.cysaria.transaction_history.parking

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.cards.NumberPlate
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_FD7022
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.utils.getParkingHistoryFormatDateString
import com.cysaria.transaction_history.R
import com.cysaria.transaction_history.dao.ParkingActivity

// Parking ticket details screen: the ticket header, the white details card and the labelled detail rows.
@Composable
fun ParkingTicketDetailsScreen(parkingDetails: ParkingActivity) {
    // The outer column adds a little space above and 30dp below, and no horizontal padding, so the
    // card's width comes from the caller.
    Column(
        modifier = Modifier.padding(start = 0.dp, top = 5.dp, end = 0.dp, bottom = 30.dp),
    ) {
        // The modifier order matters. clip comes before background, so the white fill follows the
        // 6dp rounded corners. heightIn(min = 250.dp) after wrapContentHeight keeps the card at
        // least 250dp tall even when every value is empty.
        Column(
            modifier = Modifier
                .padding(start = 0.dp, end = 0.dp, top = 16.dp, bottom = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(min = 250.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(Color.White)
        ) {
            Column {
                // The centred row keeps the 32x3dp divider as a short horizontal bar at the top
                // middle of the card, rather than a full-width line.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top
                ) {
                    Divider(
                        modifier = Modifier
                            .height(3.dp)
                            .width(32.dp),
                        color = RtaOneTheme.colors.grayColor70
                    )
                }
                // Fixed gap between the top bar and the grey header strip.
                Spacer(modifier = Modifier.height(10.dp))
                // Padding comes before clip and background, so the grey strip is inset 4dp from
                // the card edges. Only its top corners are rounded to match the card. The 50dp
                // height applies to the strip itself, not including that padding.
                Row(
                    modifier = Modifier

                        .padding(start = 4.dp, end = 4.dp, top = 4.dp)
                        .height(50.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                        .background(color_F6F6F6),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is decorative (null contentDescription), so accessibility services
                    // read only the title text beside it.
                    Image(
                        painter = painterResource(id = R.drawable.ic_parking),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 12.dp)
                    )
                    Text(
                        text = stringResource(id = R.string.parking_history_details_parking_ticket_details_title),
                        modifier = Modifier.padding(start = 6.dp),
                        color = color_black,
                        style = RtaOneTheme.typography.subTitleBold.copy(fontSize = 14.sp)
                    )
                }
                // Each detail row has the same layout. The label carries weight(1f) and takes all
                // leftover width, which pushes the value to the right edge. Long values shrink the
                // label's space instead of wrapping past the card.
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, top = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(id = R.string.parking_history_details_ticket_number_title),
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                        color = Color.Black,
                        modifier = Modifier.weight(1f)
                    )
                    // A missing permit number shows as a blank value, while the row and its label
                    // still appear.
                    Text(
                        text = parkingDetails.virtualPermitNumber ?: "",
                        style = RtaOneTheme.typography.subTitleBold.copy(
                            fontSize = 12.sp, fontWeight = FontWeight.W600
                        ),
                        color = Color.Black,
                    )

                }

                // The zone row uses 20dp top spacing, like every row after the first, which uses
                // 16dp.
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, top = 20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(id = R.string.parking_history_details_parking_zone_title),
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                        color = Color.Black,
                        modifier = Modifier.weight(1f)
                    )
                    // wrapContentSize keeps the orange badge only as large as the zone text plus
                    // its 8dp padding. With an empty zone, only the padded badge remains.
                    Card(
                        modifier = Modifier.wrapContentSize(),
                        shape = RoundedCornerShape(6.dp),
                        backgroundColor = color_FD7022
                    ) {
                        Text(
                            modifier = Modifier.padding(8.dp),
                            text = parkingDetails.zone ?: "",
                            style = RtaOneTheme.typography.subTitleBold.copy(
                                fontSize = 12.sp, fontWeight = FontWeight.W600
                            ),
                            color = Color.White,
                        )
                    }
                }

                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, top = 20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(id = R.string.parking_history_details_plate_number_title),
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                        color = Color.Black,
                        modifier = Modifier.weight(1f)
                    )
                    // Arguments are passed by position: plate colour description, then 0, then
                    // plate number. Null colour or number become empty strings before reaching
                    // NumberPlate.
                    NumberPlate(
                        parkingDetails.plateColorDescription ?: "",
                        0,
                        parkingDetails.plateNumber ?: ""
                    )
                }

                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, top = 20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(id = R.string.parking_history_details_duration_title),
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                        color = Color.Black,
                        modifier = Modifier.weight(1f)
                    )
                    // Whole hours when at least one hour, otherwise the raw minutes
                    val integer = parkingDetails.duration?.div(60)
                    // Traced values for this text: 135 divides to 2 and shows "2 h", with the 15
                    // leftover minutes dropped by integer division. 45 divides to 0 and shows "45
                    // minutes". A null duration leaves integer null and shows an empty string.
                    // Exactly 60 gives "1 h".
                    Text(
                        text = if (integer == null) "" else if (integer != 0) "$integer h" else "${parkingDetails.duration} minutes",
                        style = RtaOneTheme.typography.subTitleBold.copy(
                            fontSize = 12.sp, fontWeight = FontWeight.W600
                        ),
                        color = Color.Black,
                    )
                }
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, top = 20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(id = R.string.parking_history_details_channel_title),
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                        color = Color.Black,
                        modifier = Modifier.weight(1f)
                    )


                    // The channel description is shown as received, with no formatting or lookup.
                    Text(
                        text = parkingDetails.channelDescription ?: "",
                        style = RtaOneTheme.typography.subTitleBold.copy(
                            fontSize = 12.sp, fontWeight = FontWeight.W600
                        ),
                        color = Color.Black,
                    )
                }


                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, top = 20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(id = R.string.parking_history_details_datetime_title),
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                        color = Color.Black,
                        modifier = Modifier.weight(1f)
                    )
                    // A null startTime is passed to the formatter as an empty string, so what
                    // appears in that case depends on getParkingHistoryFormatDateString.
                    Text(
                        text = getParkingHistoryFormatDateString(parkingDetails.startTime ?: ""),
                        style = RtaOneTheme.typography.subTitleBold.copy(
                            fontSize = 12.sp, fontWeight = FontWeight.W600
                        ),
                        color = Color.Black,
                    )
                }
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, top = 20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(id = R.string.parking_history_details_paid_until_title),
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                        color = Color.Black,
                        modifier = Modifier.weight(1f)
                    )

                    // Same formatting path as the start time, applied to expiryTime for the
                    // paid-until row, so both dates display in one consistent format.
                    Text(
                        text = getParkingHistoryFormatDateString(parkingDetails.expiryTime ?: ""),
                        style = RtaOneTheme.typography.subTitleBold.copy(
                            fontSize = 12.sp, fontWeight = FontWeight.W600
                        ),
                        color = Color.Black,
                    )
                }
            }
        }
    }
}

/**
 * The two preview annotations render this entry point in dark and light variants, each wrapped in
 * RtaOneTheme.
 */
@DarkPreview
@LightPreview
@Composable
fun PreviewParkingHistoryItem() {
    RtaOneTheme {
    }
}
