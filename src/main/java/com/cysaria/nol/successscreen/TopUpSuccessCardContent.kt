/*
 * Reads the top-up record from the TopUpManager singleton and lays it out as a centred column: the
 * message, the amount, an optional balance row, the detail rows and the date. The type string is
 * compared with OrderConfirmationScreenType.CARD_ID.name to decide whether the balance row
 * appears. Each detail line is drawn by TopUpDetailRow as a label and value followed by a divider.
 */
package com.cysaria.nol.successscreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.manager.TopUpManager
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.navigation.dao.OrderConfirmationScreenType
import com.cysaria.nol.R

/**
 * The top-up record that the flow left in TopUpManager (noTopUpModelsuccess): the success message,
 * the amount topped up and the order's details. A top-up by card ID (CARD_ID) also shows the
 * balance figure that the complete call answered; the NFC flow has none.
 */
@Composable
fun TopUpSuccessCardContent(type: String) {
    // When no record is set, order is null and every field falls back: amounts to 0 and text to
    // empty.
    val order = TopUpManager.instance.noTopUpModelsuccess
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.success_topup_message),
            textAlign = TextAlign.Center,
            color = RtaOneTheme.colors.pureBlackColor,
            style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 16.sp)
        )
        // For example, a rechargeAmount of 50 gives the common AED string, a space and "50"; a
        // null order or amount gives that string followed by " 0".
        Text(
            text = stringResource(com.cysaria.common.R.string.common_aed) + " " + (order?.rechargeAmount ?: 0).toString(),
            modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
            color = RtaOneTheme.colors.pureBlackColor,
            style = RtaOneTheme.typography.body1Bold.copy(fontSize = 24.sp)
        )
        // The comparison is by name because type arrives as a string; any other string hides the
        // balance row.
        if (type == OrderConfirmationScreenType.CARD_ID.name) {
            // The balance row shows topupAmount, while the headline above shows rechargeAmount.
            TopUpDetailRow(
                stringResource(R.string.nol_topup_balance_is),
                stringResource(com.cysaria.common.R.string.common_aed) + " " + (order?.topupAmount ?: 0).toString()
            )
        }
        // Null values show as empty text through orEmpty in TopUpDetailRow, so all six rows always
        // appear.
        TopUpDetailRow(stringResource(R.string.order_type), order?.orderType)
        TopUpDetailRow(stringResource(R.string.tag_id_title), order?.tagID)
        TopUpDetailRow(stringResource(R.string.card_media_title), order?.cardMedia)
        TopUpDetailRow(stringResource(R.string.order_number_label), order?.orderNumber)
        TopUpDetailRow(stringResource(R.string.payment_ref_id), order?.paymentRefID)
        TopUpDetailRow(stringResource(R.string.transaction_status_title), order?.status)
        // The date label and value are joined by a space; a null dateTime leaves the label
        // followed by a trailing space.
        Text(
            text = stringResource(com.cysaria.common.R.string.common_date_title) + " " + order?.dateTime.orEmpty(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            color = RtaOneTheme.colors.pureBlackColor,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
        )
    }
}

/**
 * Draws one label and value line. SpaceBetween puts the label at the start and the bold value at
 * the end, and the light divider below separates it from the next row.
 */
@Composable
private fun TopUpDetailRow(label: String, value: String?) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = label,
                color = RtaOneTheme.colors.pureBlackColor,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
            )
            Text(
                text = value.orEmpty(),
                textAlign = TextAlign.End,
                color = RtaOneTheme.colors.pureBlackColor,
                style = RtaOneTheme.typography.bodyBold.copy(fontSize = 13.sp)
            )
        }
        Divider(color = color_F6F6F6)
    }
}
