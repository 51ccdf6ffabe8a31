/*
 * Lays out Compose rows for transaction lists. TransactionItem wraps TransactionItemContent in a
 * full-width white card and forwards its title, icon, label, subtitle and value to it.
 * TransactionHistoryItem stacks a grey date line above a row that holds an icon, a column with the
 * title and reference, and a right-aligned column with the amount and status. The preview renders
 * one history row with sample data.
 */
package com.cysaria.transaction_history.salik

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_87898B
import com.cysaria.common.utils.toCurrencyAnnotatedString
import com.cysaria.transaction_history.R

@Composable
fun TransactionItem(
    title: String = "",
    labelRes: Int = R.string.parking_fees,
    subtitle: String = "",
    value: String = "",
    note: String = "",
    iconRes: Int = com.cysaria.common.R.drawable.parking_service_icon,
) {
    // The height of 78dp includes the 2dp bottom padding, so the white surface is 76dp tall and a
    // 2dp gap separates stacked cards.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(78.dp)
            .padding(bottom = 2.dp),
        colors = CardDefaults.cardColors().copy(
            containerColor = Color.White,
        ),
    ) {
        TransactionItemContent(
            title = title,
            iconRes = iconRes,
            labelRes = labelRes,
            subtitle = subtitle,
            value = value,
        )
    }
}

@Composable
fun TransactionHistoryItem(
    dateTime: String,
    serviceTitle: String,
    serviceId: String,
    amount: String,
    statusText: String,
    statusColor: Color = Color.Red,
    iconRes: Int,
) {
    // The padding comes before the background, so the white fill covers only the area inside the
    // 12dp inset.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp)
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Date row
        Text(
            text = dateTime,
            style = RtaOneTheme.typography.bodyRegular.copy(color = color_87898B, ),
        )
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 8dp end padding is counted inside the 36dp size, so the icon draws about 28dp
            // wide and the rest of the box is the gap before the text.
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier
                    .size(36.dp)
                    .padding(end = 8.dp),
            )
            // Weight 1f gives this column all the width left after the icon and the amount column.
            // This pushes the amount and status to the right edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = serviceTitle,
                    style = RtaOneTheme.typography.bodyRegular.copy(color = Color.Black, ),
                )
                // Joins the localized reference label and the id with one space, for example the
                // label followed by "RDLJ377077E00000219063581".
                Text(
                    text = stringResource(id = R.string.label_ref_num) + " " + serviceId,
                    modifier = Modifier.padding(top = 4.dp),
                    style = RtaOneTheme.typography.bodyRegular.copy(color = color_87898B, ),
                )
            }
            Column(
                horizontalAlignment = Alignment.End,
            ) {
                // The raw amount string, such as "8.0", is formatted by toCurrencyAnnotatedString
                // with a 16sp label placed after the number.
                Text(
                    text = amount.toCurrencyAnnotatedString(
                        labelFontSize = 16.sp, letterSpacing = -0.08f, labelAfter = true,
                    ),
                    style = RtaOneTheme.typography.semiBoldHeading.copy(textAlign = TextAlign.Center),
                )
                // The status uses the caller's colour, or red when statusColor is not given.
                Text(
                    text = statusText,
                    style = RtaOneTheme.typography.bodyRegular.copy(color = statusColor),
                )
            }
        }
    }
}

@Preview
@Composable
private fun TransactionHistoryItem_Preview() {
    // Sample data for the preview only. The icon comes from the common module's drawables.
    TransactionHistoryItem(
        dateTime = "29 Dec, 2022 03:32 AM",
        serviceTitle = "Renew Vehicle License",
        serviceId = "RDLJ377077E00000219063581",
        amount = "8.0",
        statusText = "Failed(epay or Apple PAy)",
        iconRes = com.cysaria.common.R.drawable.parking_manage_vehicle_icon,
    )
}
