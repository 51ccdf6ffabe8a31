/*
 * Draws the body of a bottom sheet that shows the current transit card's details as read-only
 * label and value rows. It takes no parameters: each value is read from
 * TopUpManager.instance.transitPhysicalCard when the composable runs. Each text falls back to an
 * empty string, and the balance to 0.00, when that card or field is null. The layout is one padded
 * Column holding a centered handle bar, a spacer and a bordered, rounded card box. That box has a
 * grey header followed by five rows: card type, tag ID, expiry date, card status and balance.
 */
package com.cysaria.nol.enteramount

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.manager.TopUpManager
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E5E5E5
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.utils.convertNolStringToDate
import com.cysaria.nol.R

/**
 * It has no parameters, so callers can only place it; to show a different card, that card must
 * already be set on TopUpManager when this is composed.
 */
@Composable
fun CardDetailsBottomSheet() {
    // Outer padding of 16dp on the sides and 12dp top and bottom frames both the handle and the
    // card box, so changing it shifts every child.
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
    ) {
        //divider view
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // A 32dp by 3dp bar, centered by the Row's Arrangement.Center and drawn in the theme's
            // grayColor70, serves as the sheet's handle.
            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }

        // This spacer and the card box's own 16dp top padding together put 32dp between the handle
        // and the box.
        Spacer(modifier = Modifier.height(16.dp))

        //Card information section
        Column(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(min = 250.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(color = Color.White)
                .border(1.dp, color_E5E5E5)
        ) {

            // The inner Column stacks the header and rows; the enclosing box's heightIn(min =
            // 250.dp) keeps the box at least 250dp tall even when the rows need less.
            Column {
                // The header strip is inset 4dp on three sides and is 50dp tall. Only its top
                // corners are rounded, to 6dp, so it follows the box's own 6dp corners. Its title
                // is vertically centered and starts 12dp in.
                Box(
                    modifier = Modifier
                        .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                        .height(50.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                        .background(color_F6F6F6),
                    contentAlignment = Alignment.CenterStart
                ) {
                    Text(
                        text = stringResource(R.string.card_information_title),
                        modifier = Modifier.padding(start = 12.dp),
                        color = color_black,
                        style = RtaOneTheme.typography.subTitleBold.copy(fontSize = 14.sp)
                    )
                }

                // Every detail row uses the same pattern. The label gets weight(1f), so it is
                // measured after the value and fills whatever width the value leaves, which pushes
                // the value to the end edge. A long value therefore squeezes the label.
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(R.string.card_type_title),
                        modifier = Modifier.weight(1f),
                        color = Color.Black,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
                    )

                    // This is empty when no card is set or the card has no type description, so
                    // the row then shows the label alone.
                    Text(
                        text = TopUpManager.instance.transitPhysicalCard?.cardTypeDesc ?: "",
                        color = Color.Black,
                        style = RtaOneTheme.typography.subTitleBold.copy(fontSize = 12.sp, fontWeight = FontWeight.W600)
                    )
                }

                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 20.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(R.string.tag_id_title),
                        modifier = Modifier.weight(1f),
                        color = Color.Black,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
                    )

                    // The raw cardNumber is shown under the tag ID label without any reformatting.
                    Text(
                        text = TopUpManager.instance.transitPhysicalCard?.cardNumber ?: "",
                        color = Color.Black,
                        style = RtaOneTheme.typography.subTitleBold.copy(fontSize = 12.sp, fontWeight = FontWeight.W600)
                    )
                }

                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 20.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(R.string.expiry_date_title),
                        modifier = Modifier.weight(1f),
                        color = Color.Black,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
                    )

                    // convertNolStringToDate runs only when expiryDate is non-null; a missing card
                    // or date leaves the value empty instead of calling the converter.
                    Text(
                        text = TopUpManager.instance.transitPhysicalCard?.expiryDate?.let { convertNolStringToDate(it) } ?: "",
                        color = Color.Black,
                        style = RtaOneTheme.typography.subTitleBold.copy(fontSize = 12.sp, fontWeight = FontWeight.W600)
                    )
                }

                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 20.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(R.string.card_status_title),
                        modifier = Modifier.weight(1f),
                        color = Color.Black,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
                    )

                    Text(
                        text = TopUpManager.instance.transitPhysicalCard?.cardStatusDesc ?: "",
                        color = Color.Black,
                        style = RtaOneTheme.typography.subTitleBold.copy(fontSize = 12.sp, fontWeight = FontWeight.W600)
                    )
                }

                // Only the last row adds 24dp of bottom padding, which spaces the rows from the
                // box's bottom border.
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 24.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // This label comes from the common module's resources, unlike the other
                    // labels, which use this module's R.
                    Text(
                        text = stringResource(com.cysaria.common.R.string.common_balance),
                        modifier = Modifier.weight(1f),
                        color = Color.Black,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
                    )

                    // The stored balance is divided by 100 and printed with exactly two decimals,
                    // so a balance of 1250.0 becomes 12.5 and shows as 12.50. With no card or
                    // balance, the 0.0 fallback shows 0.00. String.format uses the default locale
                    // here, so the decimal separator can be a comma on some devices.
                    Text(
                        text = "%.2f".format(TopUpManager.instance.transitPhysicalCard?.balance?.div(100) ?: 0.0),
                        color = Color.Black,
                        style = RtaOneTheme.typography.subTitleBold.copy(fontSize = 12.sp, fontWeight = FontWeight.W600)
                    )
                }
            }
        }
    }
}
