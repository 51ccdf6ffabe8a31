/*
 * Renders the detail card for one parking top-up record as a Compose layout: a small handle bar, a
 * shaded header with an icon and a title, then six label/value rows. Every value comes from the
 * ParkingTopup passed in, except the account number, which is read from UserManager.instance while
 * composing. The function keeps no state of its own, so it shows whatever record the caller passes
 * on each recomposition. Each row follows the same pattern of a weighted regular label on the left
 * and a semibold 12sp value on the right, and only the status value changes colour with its text.
 */
package com.cysaria.transaction_history.parking

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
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
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_FD7022
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.utils.getParkingHistoryFormatDateString
import com.cysaria.transaction_history.R
import com.cysaria.transaction_history.dao.ParkingTopup

@Composable
fun ParkingTopupDetailsScreen(parkingDetails: ParkingTopup) {
    // The outer column adds 5dp above and 30dp below the card, spacing it from whatever the caller
    // places around it.
    Column(modifier = Modifier.padding(top = 5.dp, bottom = 30.dp)) {
        // Modifier order matters here: padding sits outside the clip, and clip comes before
        // background, so the white fill is drawn with 6dp rounded corners. Swapping clip and
        // background would paint square corners. heightIn keeps the card at least 250dp tall when
        // the rows are short, and wrapContentHeight lets it grow past that.
        Column(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(min = 250.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(Color.White)
        ) {
            // The inner column stacks the handle, the header and the rows with no spacing of its
            // own, so every gap comes from a spacer or from each row's top padding.
            Column {
                // This centred row holds a 32 by 3 dp bar in the theme's grayColor70, shown as a
                // handle across the top of the card.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    Divider(
                        modifier = Modifier
                            .height(3.dp)
                            .width(32.dp),
                        color = RtaOneTheme.colors.grayColor70,
                    )
                }
                Spacer(modifier = Modifier.height(10.dp))
                // The header strip is 50dp tall and inset 4dp at the start, top and end. Only its
                // top corners are rounded, matching the card's top edge, so the grey fill does not
                // poke past the card's rounded outline.
                Row(
                    modifier = Modifier
                        .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                        .height(50.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                        .background(color_F6F6F6),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon is decorative, so contentDescription is null and accessibility
                    // services skip it.
                    Image(
                        painter = painterResource(id = R.drawable.ic_parking),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 12.dp),
                    )
                    // The title uses subTitleBold resized to 14sp, with a 6dp gap after the icon.
                    Text(
                        text = stringResource(id = R.string.topup_details_title),
                        style = RtaOneTheme.typography.subTitleBold.copy(fontSize = 14.sp),
                        color = color_black,
                        modifier = Modifier.padding(start = 6.dp),
                    )
                }
                // In each detail row the label has weight(1f), so it takes only the width left
                // after the value is measured, and the value ends up against the right padding. A
                // very long value squeezes the label rather than being cut off itself.
                Row(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text(
                        text = stringResource(id = R.string.transaction_reference_title),
                        modifier = Modifier.weight(1f),
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                        color = Color.Black,
                    )
                    // A null transactionId shows as an empty value, leaving only the label on the
                    // row.
                    Text(
                        text = parkingDetails.transactionId ?: "",
                        style = RtaOneTheme.typography.subTitleBold.copy(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                        ),
                        color = Color.Black,
                    )
                }
                Row(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text(
                        text = stringResource(id = R.string.topup_amount_title),
                        modifier = Modifier.weight(1f),
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                        color = Color.Black,
                    )
                    // amount is parsed as a decimal in minor units and shifted two places left, so
                    // any remainder is kept: "1250" shows as 12.50, "99" shows as 0.99. A null,
                    // blank or non-numeric amount shows as 0.
                    Text(
                        text = parkingDetails.amount?.toBigDecimalOrNull()?.movePointLeft(2)?.toPlainString() ?: "0",
                        style = RtaOneTheme.typography.subTitleBold.copy(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                        ),
                        color = Color.Black,
                    )
                }
                // From this row on, the gap above each row grows from 16dp to 20dp.
                Row(
                    modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text(
                        text = stringResource(id = R.string.account_number_title),
                        modifier = Modifier.weight(1f),
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                        color = Color.Black,
                    )
                    // The account number comes from the shared UserManager.instance, not from
                    // parkingDetails, so it does not change from one record to the next.
                    Text(
                        text = UserManager.instance.phoneNumber.toString(),
                        style = RtaOneTheme.typography.subTitleBold.copy(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                        ),
                        color = Color.Black,
                    )
                }

                Row(
                    modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text(
                        text = stringResource(id = R.string.parking_history_details_status_title),
                        modifier = Modifier.weight(1f),
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                        color = Color.Black,
                    )
                    // status is used directly, with no null fallback, unlike the other record
                    // fields shown here.
                    Text(
                        text = parkingDetails.status,
                        style = RtaOneTheme.typography.subTitleBold.copy(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                        ),
                        color = when {
                            // The colour is picked by case-sensitive substring tests, checked in
                            // order, and the first match wins. "Paid" or "Partially Paid" gives
                            // color_4FAE5E, and "pending" gives color_FD7022, but "Pending"
                            // matches nothing. "Failed" gives color_E71425. A status containing
                            // both "Paid" and "Failed" gets the Paid colour.
                            parkingDetails.status.contains("Paid") -> {
                                color_4FAE5E
                            }
                            parkingDetails.status.contains("pending") -> {
                                color_FD7022
                            }
                            parkingDetails.status.contains("Failed") -> {
                                color_E71425
                            }
                            else -> {
                                // Any status that none of the three tests match, such as "Pending"
                                // with a capital P, is drawn in color_black.
                                color_black
                            }
                        },
                    )
                }
                Row(
                    modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text(
                        text = stringResource(id = R.string.paid_by_title),
                        modifier = Modifier.weight(1f),
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                        color = Color.Black,
                    )
                    // The record's type is shown as the paid-by value, and a null type becomes an
                    // empty value.
                    Text(
                        text = parkingDetails.type ?: "",
                        style = RtaOneTheme.typography.subTitleBold.copy(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                        ),
                        color = Color.Black,
                    )
                }
                //Date
                Row(
                    modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text(
                        text = stringResource(id = R.string.date_paid_title),
                        modifier = Modifier.weight(1f),
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                        color = Color.Black,
                    )
                    // The date text is reformatted by getParkingHistoryFormatDateString. A null
                    // transactionDate is passed to it as an empty string, so what appears in that
                    // case depends on that helper.
                    Text(
                        text = getParkingHistoryFormatDateString(
                            dateString = parkingDetails.transactionDate ?: ""
                        ),
                        style = RtaOneTheme.typography.subTitleBold.copy(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                        ),
                        color = Color.Black,
                    )
                }
            }
        }
    }
}
