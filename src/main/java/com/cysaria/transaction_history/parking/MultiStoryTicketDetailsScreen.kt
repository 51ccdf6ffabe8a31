/*
 * Renders, with Jetpack Compose, one white card for a single multi-story car park history record
 * held in a GetMultiStoryHistoryResponse. When no argument is passed, it uses whatever
 * getDummyMultiStoryHistoryResponse returns. Entry and payment times are formatted once through
 * convertDateTime before layout, and the rows below reuse those results. Each value row follows
 * the same pattern: a label weighted to fill the spare width, then a value at the end, sharing
 * padding constants and two text styles. The data decides which rows appear: check-out and
 * chargeable hours need a non-empty payment time, and paid-by needs a status matching the
 * localized paid string.
 */
package com.cysaria.transaction_history.parking

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.dao.calculateRoundedHoursBetweenDates
import com.cysaria.common.dao.convertDateTime
import com.cysaria.common.dao.getDummyMultiStoryHistoryResponse
import com.cysaria.common.dao.GetMultiStoryHistoryResponse
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_A9AAAC
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_FD7022
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color

// Details sheet of a multi-story car park ticket: the header divider, the title row, the name,
// ticket, plate, check-in, check-out, status, chargeable hours and payment rows.
@Composable
fun MultiStoryTicketDetailsScreen(
    parkingDetails: GetMultiStoryHistoryResponse = getDummyMultiStoryHistoryResponse(),
) {
    // Both styles fix the size at 12 sp and the colour at pure black. They also drop the platform
    // font padding, so label and value glyphs sit at the same height inside each vertically
    // centred row.
    val bodyRegular: TextStyle = RtaOneTheme.typography.bodyRegular.copy(
        color = pure_black_color, fontSize = 12.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )
    // This is the style for values on the right. The status row still draws in its own colour,
    // because an explicit Text color argument takes precedence over the colour in the style.
    val semiBoldHeading = RtaOneTheme.typography.semiBoldHeading.copy(
        color = pure_black_color, fontSize = 12.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )
    // Context is read here during composition because the Toast is shown later from a click
    // lambda, where LocalContext cannot be read.
    val context = LocalContext.current
    // The clipboard manager is captured during composition for the same reason, so the copy icon's
    // click handler can use it.
    val clipboardManager: ClipboardManager = LocalClipboardManager.current
    // Layout sizes are kept as Float and converted with .dp at each use. For example, itemPadding
    // of 16 gives 16 dp of start, top and end padding on every value row.
    val itemPadding = 16f
    val cornerRadius = 6f
    val spaceVal = 10f
    val paddingVal = 4f
    // A blank entry time shows the literal text "not valid", so convertDateTime is only ever
    // called here with non-empty input.
    val entryTime =
        if (parkingDetails.entryCaptureTime.isNotEmpty()) convertDateTime(parkingDetails.entryCaptureTime) else "not valid"
    // This is empty when there is no payment time. In that case the check-out row is skipped, so
    // the empty string is never displayed. The !! relies on the null check in the same condition.
    val exitTime = if (parkingDetails.paymentDatetTime != null && parkingDetails.paymentDatetTime!!.isNotEmpty())
        convertDateTime(parkingDetails.paymentDatetTime!!) else ""
    // The outer column adds 5 dp above the card and 30 dp below it.
    Column(modifier = Modifier.padding(top = 5.dp, bottom = 30.dp)) {
        // details card
        Column(
            modifier = Modifier
                .padding(top = itemPadding.dp, bottom = itemPadding.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(min = 250.dp)
                .clip(shape = RoundedCornerShape(cornerRadius.dp))
                .background(color = Color.White)
        ) {
            // divider
            Column() {
                // Centres a 32 by 3 dp bar in the theme's gray at the top of the card.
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
            }
            // Leaves 10 dp between that bar and the title row.
            Spacer(modifier = Modifier.height(spaceVal.dp))
            // icon and sheet title
            Row(
                modifier = Modifier
                    .padding(start = paddingVal.dp, top = paddingVal.dp, end = paddingVal.dp)
                    .height(50.dp)
                    .fillMaxWidth()
                    .clip(
                        shape = RoundedCornerShape(
                            topStart = cornerRadius.dp, topEnd = cornerRadius.dp
                        )
                    )
                    .background(color = color_F6F6F6),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon has a null content description, so accessibility services skip it.
                Image(
                    painter = painterResource(id = com.cysaria.common.R.drawable.multi_story_blue_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = spaceVal.dp)
                        .size(28.dp)
                )
                // The style colour is Unspecified, so the explicit color_black argument sets the
                // title colour.
                Text(
                    text = stringResource(com.cysaria.transaction_history.R.string.mscp_sheet_title),
                    style = RtaOneTheme.typography.semiBoldHeading.copy(
                        fontSize = 14.sp, color = Color.Unspecified,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    ),
                    modifier = Modifier.padding(start = spaceVal.dp),
                    color = color_black
                )
            }
            // name row
            Row(
                modifier = Modifier.padding(
                    start = itemPadding.dp, top = itemPadding.dp, end = itemPadding.dp
                ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1 gives the label all the width the value does not need, which pushes the
                // value to the end of the row.
                Text(
                    text = stringResource(com.cysaria.transaction_history.R.string.mscp_name),
                    style = bodyRegular, modifier = Modifier.weight(1f)
                )
                // A null building name is shown as an empty value.
                Text(
                    text = parkingDetails.buildingName ?: "",
                    style = semiBoldHeading
                )

            }
            // ticket row
            Row(
                modifier = Modifier.padding(
                    start = itemPadding.dp, top = itemPadding.dp, end = itemPadding.dp
                ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The ticket row is the only one with a trailing action icon, placed 12 dp after
                // the value.
                Text(
                    text = stringResource(com.cysaria.transaction_history.R.string.parking_history_details_ticket_number_title),
                    style = bodyRegular, modifier = Modifier.weight(1f)
                )
                Text(
                    text = parkingDetails.mscpTicketNumber ?: "",
                    style = semiBoldHeading
                )
                // Tapping the icon copies the same text the row shows; a null ticket number copies
                // an empty string. A long Toast confirms the copy in both cases.
                Image(
                    painter = painterResource(id = com.cysaria.common.R.drawable.copy_clipboard_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .clickable {
                            clipboardManager.setText(AnnotatedString((parkingDetails.mscpTicketNumber
                                ?: "")))
                            Toast.makeText(context, "copied", Toast.LENGTH_LONG).show()
                        })

            }
            // plate
            Row(
                modifier = Modifier.padding(
                    start = itemPadding.dp, top = itemPadding.dp, end = itemPadding.dp
                ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // In the plate row, the value is a bordered card instead of plain text.
                Text(
                    text = stringResource(com.cysaria.transaction_history.R.string.parking_plate_num),
                    style = bodyRegular, modifier = Modifier.weight(1f)
                )
                // carcode
                var carCode = parkingDetails.plateCode
                // The plate is drawn inside a white Card with a 1 dp color_A9AAAC border. It is
                // limited to one line and ellipsized when the text is too wide.
                Card(
                    modifier = Modifier.padding(end = 0.dp),
                    border = BorderStroke(1.dp, color_A9AAAC),
                    backgroundColor = pure_white_color
                ) {
                    // "Consulate" is shortened to its first four letters
                    val finalCarcode = if (carCode?.isNotEmpty() == true) {
                        // When the plate code is null or empty, plateCodeId is used instead.
                        // Example: plate code "Consulate" with plate number "123" shows "Cons
                        // 123", while plate code "A" shows "A 123".
                        if (carCode == "Consulate") {
                            carCode.toString().take(4)
                        } else carCode
                    } else parkingDetails.plateCodeId
                    // String interpolation joins the code and the number with a single space.
                    Text(
                        text = "$finalCarcode ${parkingDetails.plateNumber}",
                        style = semiBoldHeading,
                        modifier = Modifier.padding(8.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            // checkin
            Row(
                modifier = Modifier.padding(
                    start = itemPadding.dp, top = itemPadding.dp, end = itemPadding.dp
                ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(com.cysaria.transaction_history.R.string.mscp_checkin_time),
                    style = bodyRegular, modifier = Modifier.weight(1f)
                )
                // Shows either the formatted entry time or the "not valid" fallback chosen before
                // layout.
                Text(
                    text = entryTime, style = semiBoldHeading
                )
            }
            // checkout
            if (parkingDetails.paymentDatetTime != null && parkingDetails.paymentDatetTime!!.isNotEmpty()) {
                // Uses the same non-empty payment time test as exitTime, so this row and its value
                // always appear together.
                Row(
                    modifier = Modifier.padding(
                        start = itemPadding.dp, top = itemPadding.dp, end = itemPadding.dp
                    ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(com.cysaria.transaction_history.R.string.mscp_checkout_time),
                        style = bodyRegular, modifier = Modifier.weight(1f)
                    )
                    Text(
                        text = exitTime, style = semiBoldHeading
                    )

                }
            }
            // status
            Row(
                modifier = Modifier.padding(
                    start = itemPadding.dp, top = itemPadding.dp, end = itemPadding.dp
                ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(com.cysaria.transaction_history.R.string.mscp_status),
                    style = bodyRegular, modifier = Modifier.weight(1f)
                )
                val paymentStatus = parkingDetails.paymentStatus
                // The status is compared, ignoring case, with the paid, pending and failed string
                // resources of the current locale. The first match picks color_4FAE5E,
                // color_FD7022 or color_E71425; anything else, an empty status included, falls
                // back to color_black. Example: "PAID" matches a paid resource of "Paid".
                val statusColor = when {
                    parkingDetails.paymentStatus.equals(
                        stringResource(com.cysaria.transaction_history.R.string.his_status_paid), true
                    ) -> color_4FAE5E

                    parkingDetails.paymentStatus.equals(
                        stringResource(com.cysaria.transaction_history.R.string.his_status_pending), true
                    ) -> color_FD7022

                    parkingDetails.paymentStatus.equals(
                        stringResource(com.cysaria.transaction_history.R.string.his_status_failed), true
                    ) -> color_E71425

                    else -> color_black
                }
                // The color argument overrides the black in semiBoldHeading, so statusColor alone
                // decides how the status is drawn.
                Text(
                    text = paymentStatus, color = statusColor, style = semiBoldHeading
                )
            }
            // chargeable hours
            if (parkingDetails.paymentDatetTime != null && parkingDetails.paymentDatetTime!!.isNotEmpty()) {
                // Chargeable hours need both timestamps, so a record with a payment time but no
                // entry time skips this row.
                if (parkingDetails.entryCaptureTime.isNotEmpty()) {
                    // This row keeps the Row default of top vertical alignment, while the other
                    // value rows centre their content.
                    Row(
                        modifier = Modifier.padding(
                            start = itemPadding.dp, top = itemPadding.dp, end = itemPadding.dp
                        ),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Text(
                            text = stringResource(com.cysaria.transaction_history.R.string.mscp_chargeable_hours),
                            style = bodyRegular,
                            modifier = Modifier.weight(1f)
                        )
                        // Receives the check-in and payment times exactly as stored, not the
                        // strings formatted for display. The enclosing check means
                        // paymentDatetTime is non-null here, so toString() yields its own text.
                        val chargeableHours = calculateRoundedHoursBetweenDates(
                            parkingDetails.entryCaptureTime,
                            parkingDetails.paymentDatetTime.toString()
                        )
                        // The computed hours are shown in their default string form.
                        Text(
                            text = chargeableHours.toString(), style = semiBoldHeading
                        )
                    }
                }
            }
            // payment channel
            if (parkingDetails.paymentStatus.equals(
                    stringResource(com.cysaria.transaction_history.R.string.his_status_paid), true
                )
            ) {
                // Shown only when the status matches the paid resource by the same
                // case-insensitive test that colours it green, so paid records also list their
                // payment channel.
                Row(
                    modifier = Modifier.padding(
                        start = itemPadding.dp, top = itemPadding.dp, end = itemPadding.dp
                    ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(com.cysaria.transaction_history.R.string.mscp_paid_by),
                        style = bodyRegular, modifier = Modifier.weight(1f)
                    )
                    // A null payment channel leaves the value blank while the label is still
                    // shown.
                    Text(
                        text = parkingDetails.paymentChannel ?: "",
                        style = semiBoldHeading
                    )
                }
            }
        }
    }
}
