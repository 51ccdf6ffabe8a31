/*
 * Builds the dashboard's smart parking bottom sheets: reserved, checked in, checkout confirmation,
 * checked out, cancel confirmation and cancellation success. Each function wraps one sheet view in
 * a ModalSheet that uses the caller's shape and a pure white container. Each function reports
 * visibility changes back through onVisibleChange, so the caller keeps the shown or hidden flag
 * and decides which sheet is up. Button callbacks are forwarded straight to the sheet views, and
 * no function here keeps state of its own.
 */
package com.cysaria.dashboard

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.bottomsheet.parking.smartParking.CancelParkingView
import com.cysaria.common.bottomsheet.parking.smartParking.CancelViewSuccess
import com.cysaria.common.bottomsheet.parking.smartParking.CheckoutConfirmation
import com.cysaria.common.bottomsheet.parking.smartParking.SmartParkingReservedSheet
import com.cysaria.common.bottomsheet.parking.smartParking.SuccessFullyCheckoutSpr
import com.cysaria.common.bottomsheet.parking.smartParking.SuccessfullyCheckIn
import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.common.dao.dummyActiveTicket
import com.cysaria.common.dao.smartParking.CheckOutResponse
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard

/**
 * Shows a reserved ticket with its time difference from the dashboard state; without a ticketInfo
 * argument, dummyActiveTicket is displayed.
 */
@Composable
fun parkingReservedDetails(
    isSheetVisible: Boolean,
    onVisibleChange: (Boolean) -> Unit,
    sheetShape: RoundedCornerShape,
    ticketInfo: ActiveTicketResponse = dummyActiveTicket,
    state: DashboardState = DashboardState(),
    confirmCheckIn: () -> Unit,
    onCancelReservation: () -> Unit
) {
    ModalSheet(
        isSheetVisible = isSheetVisible,
        onVisibilityChange = {
           onVisibleChange(it)
        },
        shape = sheetShape,
        containerColor = pure_white_color
    ) {
        HideSoftKeyboardKeyboard()
        // A null differenceTime in the state reaches the sheet as an empty string, so the view
        // always receives a String.
        SmartParkingReservedSheet(
            smartParkingTicket = ticketInfo,
            differenceTime = state.differenceTime ?: "",
            onConfirmClick = confirmCheckIn,
            onCancelReservation = onCancelReservation
        )
    }
}

/**
 * Shows the checked-in ticket, and the sheet's cancel button calls onCancel.
 */
@Composable
fun showCheckedInSheet(
    isSheetVisible: Boolean,
    onVisibleChange: (Boolean) -> Unit,
    sheetShape: RoundedCornerShape,
    ticketInfo: ActiveTicketResponse = dummyActiveTicket,
    state: DashboardState = DashboardState(),
    onCancel: () -> Unit
) {
    ModalSheet(
        isSheetVisible = isSheetVisible,
        onVisibilityChange = {
            onVisibleChange(it)
        },
        shape = sheetShape,
        containerColor = pure_white_color
    ) {
        HideSoftKeyboardKeyboard()
        SuccessfullyCheckIn(
            smartParkingTicket = ticketInfo,
            onCancelClick = onCancel
        )
    }
}

/**
 * Shows the checkout result for a ticket, and onClose runs from the sheet's OK button.
 */
@Composable
fun showCheckedOutSheet(
    isSheetVisible: Boolean,
    onVisibleChange: (Boolean) -> Unit,
    sheetShape: RoundedCornerShape,
    ticketInfo: ActiveTicketResponse = dummyActiveTicket,
    state: DashboardState = DashboardState(),
    onClose: () -> Unit = {},
    checkoutResponse: CheckOutResponse = CheckOutResponse()
) {
    ModalSheet(
        isSheetVisible = isSheetVisible,
        onVisibilityChange = {
            onVisibleChange(it)
        },
        shape = sheetShape,
        containerColor = pure_white_color,
    ) {
        HideSoftKeyboardKeyboard()
        // checkoutResponse goes in positionally as the third argument. When the caller omits it,
        // it is a CheckOutResponse built with no arguments.
        SuccessFullyCheckoutSpr(
            smartParkingTicket = ticketInfo,
            onOkClick = onClose,
            checkoutResponse
        )

    }
}

/**
 * Asks the user to confirm checkout of ticketInfo before the caller acts.
 */
@Composable
fun showCheckoutConfirmation(
    isSheetVisible: Boolean,
    onVisibleChange: (Boolean) -> Unit,
    sheetShape: RoundedCornerShape,
    ticketInfo: ActiveTicketResponse = dummyActiveTicket,
    onClose: () -> Unit = {},
    onClickCheckOut: (ActiveTicketResponse) -> Unit,
) {
    ModalSheet(
        isSheetVisible = isSheetVisible,
        onVisibilityChange = {
            onVisibleChange(it)
        },
        shape = sheetShape,
        containerColor = pure_white_color,
    ) {
        HideSoftKeyboardKeyboard()
        // onClickCheckOut is passed positionally as the first argument. Unlike the other callbacks
        // in this file, it takes an ActiveTicketResponse.
        CheckoutConfirmation(
            onClickCheckOut, smartParkingTicket = ticketInfo, onCancelClick = onClose
        )

    }
}

/**
 * Asks whether to cancel the reservation. onConfirmAction carries out the cancellation, while
 * onCancel only closes this sheet.
 */
@Composable
fun showConfirmationCancelSprSheet(
    isSheetVisible: Boolean,
    onVisibleChange: (Boolean) -> Unit,
    sheetShape: RoundedCornerShape,
    ticketInfo: ActiveTicketResponse = dummyActiveTicket,
    onConfirmAction: () -> Unit,
    onCancel: () -> Unit
) {
    ModalSheet(
        isSheetVisible = isSheetVisible,
        onVisibilityChange = {
            onVisibleChange(it)
        },
        shape = sheetShape,
        containerColor = pure_white_color,
    ) {
        HideSoftKeyboardKeyboard()
        // The confirm button maps to onConfirmAction and the close action maps to onCancel, so the
        // two must not be swapped when wiring the caller.
        CancelParkingView(
            smartParkingTicket = ticketInfo,
            onConfirmCancel = onConfirmAction,
            onClose = onCancel
        )
    }
}

/**
 * Reports a completed cancellation for ticketInfo.
 */
@Composable
fun showSuccessFullyCancelSprSheet(
    isSheetVisible: Boolean,
    onVisibleChange: (Boolean) -> Unit,
    sheetShape: RoundedCornerShape,
    ticketInfo: ActiveTicketResponse = dummyActiveTicket,
    onClose: () -> Unit
) {
    ModalSheet(
        isSheetVisible = isSheetVisible,
        onVisibilityChange = {
            onVisibleChange(it)
        },
        shape = sheetShape,
        containerColor = pure_white_color,
    ) {
        HideSoftKeyboardKeyboard()
        // The view's onClickCancel button is the way out of this sheet and calls onClose.
        CancelViewSuccess(
            smartParkingTicket = ticketInfo,
            onClickCancel = onClose
        )
    }
}

/**
 * Uses the same ModalSheet shape, colour and visibility forwarding as the other sheets, but takes
 * no ticket.
 */
@Composable
fun ShowMultiStoryDetailSheet(isSheetVisible: Boolean,
                              onVisibleChange: (Boolean) -> Unit, sheetShape: RoundedCornerShape, onClose: () -> Unit, onCheckOutClick : () -> Unit
){
    ModalSheet(
        isSheetVisible = isSheetVisible,
        onVisibilityChange = {
            onVisibleChange(it)
        },
        shape = sheetShape,
        containerColor = pure_white_color
    ) {
    }
}
