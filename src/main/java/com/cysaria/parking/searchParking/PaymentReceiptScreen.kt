/*
 * Shows the receipt for a paid parking purchase, with a Done button beneath it. The screen hands
 * the purchase to the view model once, collects its UI state, and fills a scrolling card with
 * PaymentReceiptContent. Each detail composable below turns its source into label/value pairs and
 * passes them to ReceiptDetails, which shows only the rows whose value is not empty. receiptTime
 * feeds that rule: it turns a zero timestamp into an empty string, so the row for an unset time
 * disappears instead of showing a bogus date.
 */
package com.cysaria.parking.searchParking

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.dao.InitiatePurchase
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ReceiptKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_EDEEEE
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_FFFFFF
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.parking.R
import com.cysaria.parking.dao.parking.PaymentDetailsResponseMSCP
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Receipt of a paid parking ticket (route "paymentReceipt/{argument}", as the first commit's NavHost lambda
 * MainActivityNavPaymentReceipt calls it): the purchase is handed to the view model, the content shows the details of
 * its parking kind, and Done goes back as the view model's onClickBack decides.
 */
@Composable
fun PaymentReceiptScreen(viewModel: PaymentReceiptViewModel, navController: NavController, paymentData: InitiatePurchase) {
    // Keyed on paymentData, so the purchase is saved on first composition and again only when a
    // different purchase object arrives, not on every recomposition.
    LaunchedEffect(paymentData) { viewModel.saveInitiatePurchase(paymentData, navController) }
    // The State holder itself, not its value, is handed to PaymentReceiptContent, which reads the
    // current value when it composes.
    val state = viewModel.uiState.collectAsState()
    // A Box lets the Done button float over the bottom of the card.
    Box(modifier = Modifier.fillMaxSize().background(color_F6F6F6)) {
        // The 80dp bottom padding clears the button, which needs 46dp plus 16dp of padding above
        // and below (78dp). verticalScroll lets a long receipt scroll inside that space.
        Card(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 40.dp, bottom = 80.dp).fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            shape = RoundedCornerShape(6.dp), backgroundColor = Color.White, elevation = 0.dp
        ) {
            PaymentReceiptContent(paymentData, state).Content()
        }
        // Done does not navigate here. It sends a click event, named by the OnClickDoneButton key,
        // to the view model's common event handler.
        TextButton(
            onClick = { viewModel.handleCommonEventStates(CommonEvent.ComponentClickedEvent(ReceiptKeys.OnClickDoneButton.name)) },
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(16.dp).height(46.dp),
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = color_171C8F)
        ) {
            Text(text = stringResource(R.string.done), style = RtaOneTheme.typography.body1SemiBold.copy(fontSize = 14.sp), color = color_FFFFFF)
        }
    }
}

/** A public parking ticket: zone, plate, duration, start and expiry, amount and the payment's reference. */
@Composable
internal fun PublicParkingConfirmationDetails(state: PaymentReceiptState, session: InitiatePurchase) {
    // The plate joins emirate, code and number with spaces and skips empty parts, so "", "A",
    // "12345" gives "A 12345". The amount row always starts with the currency text, so it is never
    // empty and always shows.
    ReceiptDetails(
        stringResource(R.string.parking_zone) to session.zoneNo,
        stringResource(R.string.mscp_veh_plate_number) to listOf(session.plateEmirate, session.plateCode, session.plateNumber)
            .filter { it.isNotEmpty() }.joinToString(" "),
        stringResource(R.string.parking_duration) to session.formattedDuration,
        stringResource(R.string.mscp_check_in) to receiptTime(session.startTime),
        stringResource(R.string.parking_expire_time) to receiptTime(session.expiryTime),
        stringResource(com.cysaria.common.R.string.reference_number_text) to session.txnId,
        stringResource(R.string.common_total_payable_amount) to stringResource(com.cysaria.common.R.string.common_aed) + " " + session.amount.toString(),
    )
}

/** A smart parking reservation: zone, plate, reservation start and expiry, amount and reference. */
@Composable
internal fun SprConfirmationDetails(state: PaymentReceiptState, purchase: InitiatePurchase) {
    // The zone is zoneCode when it is not null, otherwise zoneNo. Unlike a public ticket, the
    // plate leaves out the emirate and no duration row is shown.
    ReceiptDetails(
        stringResource(R.string.parking_zone) to (purchase.zoneCode ?: purchase.zoneNo),
        stringResource(R.string.mscp_veh_plate_number) to listOf(purchase.plateCode, purchase.plateNumber)
            .filter { it.isNotEmpty() }.joinToString(" "),
        stringResource(R.string.mscp_check_in) to receiptTime(purchase.startTime),
        stringResource(R.string.parking_expire_time) to receiptTime(purchase.expiryTime),
        stringResource(com.cysaria.common.R.string.spr_reference_no) to purchase.txnId,
        stringResource(R.string.common_total_payable_amount) to stringResource(com.cysaria.common.R.string.common_aed) + " " + purchase.amount.toString(),
    )
}

/** A multi-storey car park's fee as paymentDetailsMSCP answered it: building, plate, check-in, ticket and amount. */
@Composable
internal fun MultiStoryConfirmationDetails(details: PaymentDetailsResponseMSCP) {
    // listOfNotNull drops a null plate code or number before joining. Check-in uses the response's
    // own formatted text instead of receiptTime.
    ReceiptDetails(
        stringResource(R.string.mscp_name) to details.buildingName,
        stringResource(R.string.mscp_veh_plate_number) to listOfNotNull(details.plateCode, details.plateNumber).joinToString(" "),
        stringResource(R.string.mscp_check_in) to details.formatCheckInTime,
        stringResource(com.cysaria.common.R.string.reference_number_text) to details.mscpTicketNumber,
        stringResource(R.string.common_total_payable_amount) to stringResource(com.cysaria.common.R.string.common_aed) + " " + details.amount,
    )
}

/**
 * Zero means no time was given and yields "", which hides the row. Any other value is formatted as
 * a 12-hour time with AM/PM, in the device's default locale and time zone.
 */
private fun receiptTime(millis: Long): String =
    if (millis == 0L) "" else SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(Date(millis))

@Composable
private fun ReceiptDetails(vararg rows: Pair<String, String>) {
    Column(modifier = Modifier.fillMaxWidth().background(color_EDEEEE).padding(16.dp)) {
        // Rows keep the order they were passed in, and only those with an empty value are dropped.
        rows.filter { it.second.isNotEmpty() }.forEach { (label, value) ->
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp), horizontalArrangement = Arrangement.Start) {
                Text(text = label, color = pure_black_color, style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp))
                // The weighted spacer takes up the free width, pushing the bold value to the right
                // edge opposite its label.
                Spacer(modifier = Modifier.weight(1f))
                Text(text = value, color = pure_black_color, style = RtaOneTheme.typography.body1Bold.copy(fontSize = 12.sp))
            }
        }
    }
}
