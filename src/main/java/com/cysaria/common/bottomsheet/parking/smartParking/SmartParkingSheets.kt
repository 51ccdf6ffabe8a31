/*
 * Every public sheet here builds its body through SmartParkingSheetFrame, which draws the title,
 * the zone row and the plate row before the sheet's own lines and buttons. Rows are SheetLine
 * label/value pairs, and a null value leaves only the label. The sheets hold no state. They read
 * the ticket, and for check-out the CheckOutResponse, and pass each button tap straight to the
 * caller's lambda, so which sheet follows which is decided by the caller.
 */
package com.cysaria.common.bottomsheet.parking.smartParking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.checkInTimeSpr
import com.cysaria.common.components.MediumOutlineButton
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.common.dao.smartParking.CheckOutResponse
import com.cysaria.common.ui.theme.RtaOneTheme

/*
 * The smart-parking (reserved bay) sheets that the dashboard's "for your action" cards open: the
 * reservation with its check-in countdown, check-in done, check-out confirmation and result, and
 * cancelling a reservation. Each shows the ticket's zone and plate and hands its buttons to the
 * caller.
 */

/** A reserved bay: zone, plate, the time left to check in; check in or cancel the reservation. */
@Composable
fun SmartParkingReservedSheet(
    smartParkingTicket: ActiveTicketResponse,
    differenceTime: String,
    onConfirmClick: () -> Unit,
    onCancelReservation: () -> Unit
) {
    // The check-in button comes first and the cancel-reservation button second, with 24 dp above
    // the pair and 8 dp between them.
    SmartParkingSheetFrame(stringResource(R.string.spr_title), smartParkingTicket) {
        // This row carries only a label, because the time itself is drawn on its own below it.
        SheetLine(stringResource(R.string.spr_time_left_check_in_label), null)
        // The time under the label comes from checkInTimeSpr, given the ticket's startTime as its
        // timeString.
        checkInTimeSpr(timeString = smartParkingTicket.startTime)
        Spacer(Modifier.height(24.dp))
        RtaOneTextButton(PrimaryButton(onClick = onConfirmClick, enabled = true, text = stringResource(R.string.spr_check_in_btn)))
        Spacer(Modifier.height(8.dp))
        RtaOneTextButton(MediumOutlineButton(onClick = onCancelReservation, enabled = true, text = stringResource(R.string.spr_cancel_btn)))
    }
}

/** Check-in done: the ticket with its check-in time. */
@Composable
fun SuccessfullyCheckIn(smartParkingTicket: ActiveTicketResponse, onCancelClick: () -> Unit) {
    // The title reuses the check-in button's string, and the OK button calls onCancelClick, so
    // closing the sheet is left to the caller.
    SmartParkingSheetFrame(stringResource(R.string.spr_check_in_btn), smartParkingTicket) {
        SheetLine(stringResource(R.string.spr_check_in_time), smartParkingTicket.formatCheckInTime)
        Spacer(Modifier.height(24.dp))
        RtaOneTextButton(PrimaryButton(onClick = onCancelClick, enabled = true, text = stringResource(R.string.common_ok)))
    }
}

/** Check-out done: the check-out time and the amount charged (fils in the answer, shown in AED). */
@Composable
fun SuccessFullyCheckoutSpr(
    smartParkingTicket: ActiveTicketResponse,
    onOkClick: () -> Unit,
    checkoutResponse: CheckOutResponse
) {
    SmartParkingSheetFrame(stringResource(R.string.spr_check_out_btn), smartParkingTicket) {
        // A null checkOutTime shows as an empty value, but the row and its label still render.
        SheetLine(stringResource(R.string.spr_check_out_time), checkoutResponse.checkOutTime.orEmpty())
        // The amount is turned into text with toString, so the form formatTotalAmount has is
        // exactly what appears beside the AED label.
        SheetLine(stringResource(R.string.common_aed), checkoutResponse.formatTotalAmount.toString())
        // When the answer has a status description, it becomes a label-only row; when it has none,
        // no row is added.
        checkoutResponse.statusDesc?.let { SheetLine(it, null) }
        Spacer(Modifier.height(24.dp))
        RtaOneTextButton(PrimaryButton(onClick = onOkClick, enabled = true, text = stringResource(R.string.common_ok)))
    }
}

/** Asks before checking out; the check-out button hands the ticket back. */
@Composable
fun CheckoutConfirmation(
    onClickCheckOut: (ActiveTicketResponse) -> Unit,
    smartParkingTicket: ActiveTicketResponse,
    onCancelClick: () -> Unit
) {
    SmartParkingSheetFrame(stringResource(R.string.spr_check_out_btn), smartParkingTicket) {
        SheetLine(stringResource(R.string.spr_check_in_time), smartParkingTicket.formatCheckInTime)
        Spacer(Modifier.height(24.dp))
        // The lambda hands back the same ticket the sheet was drawn with, so the caller learns
        // which ticket to check out from the tap itself.
        RtaOneTextButton(PrimaryButton(onClick = { onClickCheckOut(smartParkingTicket) }, enabled = true, text = stringResource(R.string.spr_check_out_btn)))
        Spacer(Modifier.height(8.dp))
        RtaOneTextButton(MediumOutlineButton(onClick = onCancelClick, enabled = true, text = stringResource(R.string.common_cancel)))
    }
}

/** Asks before cancelling a reservation. */
@Composable
fun CancelParkingView(
    smartParkingTicket: ActiveTicketResponse,
    onConfirmCancel: () -> Unit,
    onClose: () -> Unit
) {
    // Only the frame's zone and plate rows describe the reservation here; Confirm calls
    // onConfirmCancel and Cancel calls onClose.
    SmartParkingSheetFrame(stringResource(R.string.spr_cancel_btn), smartParkingTicket) {
        Spacer(Modifier.height(24.dp))
        RtaOneTextButton(PrimaryButton(onClick = onConfirmCancel, enabled = true, text = stringResource(R.string.common_confirm)))
        Spacer(Modifier.height(8.dp))
        RtaOneTextButton(MediumOutlineButton(onClick = onClose, enabled = true, text = stringResource(R.string.common_cancel)))
    }
}

/** The reservation was cancelled. */
@Composable
fun CancelViewSuccess(smartParkingTicket: ActiveTicketResponse, onClickCancel: () -> Unit) {
    // Close is the only button, and it calls onClickCancel.
    SmartParkingSheetFrame(stringResource(R.string.spr_cancel_btn), smartParkingTicket) {
        Spacer(Modifier.height(24.dp))
        RtaOneTextButton(PrimaryButton(onClick = onClickCancel, enabled = true, text = stringResource(R.string.common_close)))
    }
}

@Composable
private fun SmartParkingSheetFrame(
    title: String,
    ticket: ActiveTicketResponse,
    content: @Composable () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text(text = title, style = RtaOneTheme.typography.body1Bold)
        Spacer(Modifier.height(16.dp))
        // A null zoneName falls back to zoneCode, so a zone with no name shows its code as both
        // the label and the value.
        SheetLine(ticket.zoneName ?: ticket.zoneCode, ticket.zoneCode)
        // The value joins plateCode and plateNumber with one space, so code A and number 12345
        // read "A 12345".
        SheetLine(ticket.plateEmirate, "${ticket.plateCode} ${ticket.plateNumber}")
        Spacer(Modifier.height(8.dp))
        content()
    }
}

/**
 * The label sits at the start and the value at the far end (SpaceBetween); a null value draws no
 * second Text, while an empty string still draws an empty one.
 */
@Composable
private fun SheetLine(label: String, value: String?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(text = label, style = RtaOneTheme.typography.bodyRegular)
        if (value != null) Text(text = value, style = RtaOneTheme.typography.body1SemiBold)
    }
}
