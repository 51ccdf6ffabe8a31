/*
 * Wraps each smart-parking and multi-story parking screen in a white ModalSheet, and draws a map
 * info window for the selected multi-story zone. Every sheet function has the same shape: the
 * caller owns visibility through isSheetVisible and onVisibleChange, and the shape comes from
 * outside. Inside the sheet, HideSoftKeyboardKeyboard runs first, then one inner sheet receives
 * the ticket or payment data and the callbacks unchanged. No sheet here holds state of its own, so
 * opening, closing and moving from one step to the next (reserve, check in, check out, cancel) are
 * decided by whoever calls these functions.
 */
package com.cysaria.parking.searchParking

import android.content.Context
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MarkerInfoWindow
import com.google.maps.android.compose.MarkerState
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.bottomsheet.parking.smartParking.CancelParkingView
import com.cysaria.common.bottomsheet.parking.smartParking.CancelViewSuccess
import com.cysaria.common.bottomsheet.parking.smartParking.CheckoutConfirmation
import com.cysaria.common.bottomsheet.parking.smartParking.SmartParkingReservedSheet
import com.cysaria.common.bottomsheet.parking.smartParking.SuccessFullyCheckoutSpr
import com.cysaria.common.bottomsheet.parking.smartParking.SuccessfullyCheckIn
import com.cysaria.common.components.PaymentOptionData
import com.cysaria.common.components.multiStory.DetailsSheetStringMSCP
import com.cysaria.common.components.multiStory.MultiStoryParkingDetailSheet
import com.cysaria.common.dao.ActiveTicketMultiStoryResponse
import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.common.dao.GetUserVehicleResponse
import com.cysaria.common.dao.SortedMultiStoryInfo
import com.cysaria.common.dao.dummyActiveTicket
import com.cysaria.common.dao.getDummyMultiStoryResponse
import com.cysaria.common.dao.smartParking.CheckOutResponse
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.parking.R
import com.cysaria.parking.common.SmartParkingReservationPaymentSheet
import com.cysaria.parking.dao.parking.GetSmartParkingZonesResponse

/**
 * Shows a reserved smart-parking ticket with confirm-check-in and cancel actions. ticketInfo falls
 * back to dummyActiveTicket when the caller gives none, so the sheet always has a ticket to
 * render. Among the smart-parking sheets here, only this one reads anything from state: the
 * differenceTime it hands to the inner sheet.
 */
@Composable
internal fun parkingReservedDetails(
    isSheetVisible: Boolean,
    onVisibleChange: (Boolean) -> Unit,
    sheetShape: RoundedCornerShape,
    ticketInfo: ActiveTicketResponse = dummyActiveTicket,
    state: SearchParkingState = SearchParkingState(),
    confirmCheckIn: () -> Unit,
    onCancelReservation: () -> Unit = {},
) {
    // ModalSheet decides whether anything is shown from isSheetVisible, and reports dismissal
    // through onVisibleChange, so the caller must update its own flag for the sheet to stay
    // closed.
    ModalSheet(
        isSheetVisible = isSheetVisible,
        onVisibleChange = onVisibleChange,
        sheetShape = sheetShape,
        containerColor = pure_white_color
    ) {
        // This call sits inside the sheet content, so it runs whenever that content composes and
        // comes before the inner sheet in the composition.
        HideSoftKeyboardKeyboard()
        // differenceTime is read from state each time this recomposes, so the sheet shows whatever
        // value the caller's state currently holds.
        SmartParkingReservedSheet(
            smartParkingTicket = ticketInfo,
            differenceTime = state.differenceTime,
            onConfirmClick = confirmCheckIn,
            onCancelReservation = onCancelReservation
        )
    }
}

/**
 * Shows the checked-in result for a smart-parking ticket, with onCancel wired to the inner sheet's
 * cancel button.
 */
@Composable
internal fun showCheckedInSheet(
    isSheetVisible: Boolean,
    onVisibleChange: (Boolean) -> Unit,
    sheetShape: RoundedCornerShape,
    ticketInfo: ActiveTicketResponse = dummyActiveTicket,
    state: SearchParkingState = SearchParkingState(),
    onCancel: () -> Unit,
) {
    ModalSheet(
        isSheetVisible = isSheetVisible,
        onVisibleChange = onVisibleChange,
        sheetShape = sheetShape,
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
 * Shows the checkout result. checkoutResponse defaults to a freshly built CheckOutResponse, so the
 * inner sheet still gets a non-null object when no response has been passed.
 */
@Composable
internal fun showCheckedOutSheet(
    isSheetVisible: Boolean,
    onVisibleChange: (Boolean) -> Unit,
    sheetShape: RoundedCornerShape,
    ticketInfo: ActiveTicketResponse = dummyActiveTicket,
    state: SearchParkingState = SearchParkingState(),
    onClose: () -> Unit = {},
    checkoutResponse : CheckOutResponse = CheckOutResponse()
) {
    ModalSheet(
        isSheetVisible = isSheetVisible,
        onVisibleChange = onVisibleChange,
        sheetShape = sheetShape,
        containerColor = pure_white_color
    ) {
        HideSoftKeyboardKeyboard()
        // onClose is passed as the OK action, so confirming this sheet and closing it run the same
        // caller code.
        SuccessFullyCheckoutSpr(
            smartParkingTicket = ticketInfo,
            onOkClick = onClose,
            checkoutResponse = checkoutResponse
        )
    }
}

/**
 * Asks the user to confirm checkout. onClickCheckOut takes an ActiveTicketResponse, and
 * CheckoutConfirmation decides which ticket it passes when checkout is pressed.
 */
@Composable
internal fun showCheckoutConfirmation(
    isSheetVisible: Boolean,
    onVisibleChange: (Boolean) -> Unit,
    sheetShape: RoundedCornerShape,
    ticketInfo: ActiveTicketResponse = dummyActiveTicket,
    state: SearchParkingState = SearchParkingState(),
    onClose: () -> Unit = {},
    onClickCheckOut: (data: ActiveTicketResponse) -> Unit
) {
    ModalSheet(
        isSheetVisible = isSheetVisible,
        onVisibleChange = onVisibleChange,
        sheetShape = sheetShape,
        containerColor = pure_white_color
    ) {
        HideSoftKeyboardKeyboard()
        CheckoutConfirmation(
            onClickCheckOut = onClickCheckOut,
            smartParkingTicket = ticketInfo,
            onCancelClick = onClose
        )
    }
}

/**
 * Shows the payment and reservation step for a smart-parking zone. Vehicles, payment options, zone
 * list and current coordinates all go straight through to SmartParkingReservationPaymentSheet.
 * Without a location, currentLat and currentLong default to 0.0.
 */
@Composable
internal fun showSmartParkingReservationPaymentSheet(
    isSheetVisible: Boolean,
    onVisibleChange: (Boolean) -> Unit,
    sheetShape: RoundedCornerShape,
    vehicleData: List<GetUserVehicleResponse> = emptyList(),
    events: (CommonEvent) -> Unit = {},
    paymentMethods: List<PaymentOptionData>,
    selectedPaymentMethod: String?,
    onOptionSelected: (String) -> Unit,
    onReserveClicked: () -> Unit = {},
    selectedSprZoneCode: String = "",
    smartParkingZonesList: List<GetSmartParkingZonesResponse> = listOf(),
    currentLat: Double = 0.0,
    currentLong: Double = 0.0,
    changeFavoriteStatusSpr: (String) -> Unit,
    onClickTopUp: () -> Unit
) {
    ModalSheet(
        isSheetVisible = isSheetVisible,
        onVisibleChange = onVisibleChange,
        sheetShape = sheetShape,
        containerColor = pure_white_color
    ) {
        HideSoftKeyboardKeyboard()

        // selectedPaymentMethod may be null here while selectedOption is not, so orEmpty turns
        // null into an empty string before passing it on.
        SmartParkingReservationPaymentSheet(
            paymentOptionData = paymentMethods,
            vehicleData = vehicleData,
            events = events,
            selectedOption = selectedPaymentMethod.orEmpty(),
            onOptionSelected = onOptionSelected,
            onReserveClicked = onReserveClicked,
            selectedSprZoneCode = selectedSprZoneCode,
            smartParkingZonesList = smartParkingZonesList,
            currentLat = currentLat,
            currentLong = currentLong,
            changeFavoriteStatusSpr = changeFavoriteStatusSpr,
            onClickTopUp = onClickTopUp
        )
    }
}

/**
 * Asks the user to confirm cancelling a reservation. onConfirmAction becomes the confirm-cancel
 * action and onCancel only closes the view.
 */
@Composable
internal fun showConfirmationCancelSprSheet(
    isSheetVisible: Boolean,
    onVisibleChange: (Boolean) -> Unit,
    sheetShape: RoundedCornerShape,
    ticketInfo: ActiveTicketResponse = dummyActiveTicket,
    state: SearchParkingState = SearchParkingState(),
    onConfirmAction: () -> Unit,
    onCancel: () -> Unit
) {
    ModalSheet(
        isSheetVisible = isSheetVisible,
        onVisibleChange = onVisibleChange,
        sheetShape = sheetShape,
        containerColor = pure_white_color
    ) {
        HideSoftKeyboardKeyboard()
        CancelParkingView(
            smartParkingTicket = ticketInfo,
            onConfirmCancel = onConfirmAction,
            onClose = onCancel
        )
    }
}

/**
 * Shows the result after a reservation was cancelled. Unlike the other ticket sheets it takes no
 * state parameter.
 */
@Composable
internal fun showSuccessFullyCancelSprSheet(
    isSheetVisible: Boolean,
    onVisibleChange: (Boolean) -> Unit,
    sheetShape: RoundedCornerShape,
    ticketInfo: ActiveTicketResponse = dummyActiveTicket,
    onClose: () -> Unit
) {
    ModalSheet(
        isSheetVisible = isSheetVisible,
        onVisibleChange = onVisibleChange,
        sheetShape = sheetShape,
        containerColor = pure_white_color
    ) {
        HideSoftKeyboardKeyboard()
        CancelViewSuccess(
            smartParkingTicket = ticketInfo,
            onClickCancel = onClose
        )
    }
}

/**
 * Shows details of a multi-story parking ticket and zone. selectedMSCP and ticketInfo both default
 * to getDummyMultiStoryResponse(), and zoneInfo defaults to an empty SortedMultiStoryInfo.
 * currentLat and currentLong are nullable and go through unchanged, so
 * MultiStoryParkingDetailSheet handles a missing location itself.
 */
@Composable
internal fun ShowMultiStoryDetailSheet(
    isSheetVisible: Boolean,
    onVisibleChange: (Boolean) -> Unit,
    sheetShape: RoundedCornerShape,
    onClose: () -> Unit,
    onCheckOutClick: () -> Unit,
    selectedMSCP: ActiveTicketMultiStoryResponse = getDummyMultiStoryResponse(),
    zoneInfo: SortedMultiStoryInfo = SortedMultiStoryInfo(),
    currentLat: Double?,
    currentLong: Double?,
    paymentMethods: List<PaymentOptionData>,
    ticketInfo: ActiveTicketMultiStoryResponse = getDummyMultiStoryResponse(),
    autoPaymentDeductionEnabledMSCP: String = "",
    onCheckedChange: (Boolean) -> Unit = {},
    onClickTopUp: () -> Unit = {},
    onClickEnable: () -> Unit = {},
    onClickDirection: () -> Unit = {},

) {
    ModalSheet(
        isSheetVisible = isSheetVisible,
        onVisibleChange = onVisibleChange,
        sheetShape = sheetShape,
        containerColor = pure_white_color
    ) {
        HideSoftKeyboardKeyboard()
        // Collects this module's string resource ids into one DetailsSheetStringMSCP, so the
        // shared detail sheet shows text from this module's resources rather than looking them up
        // itself.
        val mscp = DetailsSheetStringMSCP(
            mscpInfoMsg = R.string.mscp_info_msg,
            mscpTARIFF_PER_HOUR = R.string.mscp_tariff_per_hour,
            mscpPARKING_TIMING = R.string.mscp_timing,
            mscpCHECKOUT_AND_PAY = R.string.mscp_checkout_pay,
            mscpPLATE_NUMBER = R.string.mscp_veh_plate_number,
            mscpMANAGE_AUTO_RENEWAL = R.string.mscp_manage_auto_veh,
            mscpMANAGE_AUTO_RENEWAL_DESC = R.string.mscp_manage_veh_btn_desc,
            mscpAUTO_RENEWAL_TEXT = R.string.mscp_manage_btn,
            mscpLowBalanceText = R.string.mscp_low_balance
        )
        MultiStoryParkingDetailSheet(
            onClose = onClose,
            onCheckOutClick = onCheckOutClick,
            selectedMSCP = selectedMSCP,
            zoneInfo = zoneInfo,
            currentLat = currentLat,
            currentLong = currentLong,
            paymentMethods = paymentMethods,
            ticketInfo = ticketInfo,
            autoPaymentDeductionEnabledMSCP = autoPaymentDeductionEnabledMSCP,
            onCheckedChange = onCheckedChange,
            stringValues = mscp,
            onClickTopUp = onClickTopUp,
            onClickEnable = onClickEnable,
            onClickDirection = onClickDirection
        )
    }
}

/**
 * Draws an info window over the currently selected multi-story zone and opens it at once. If no
 * zone is selected, nothing is drawn.
 */
@Composable
internal fun DisplayMarkerInfoWindow(
    state: SearchParkingState
) {
    val context: Context = LocalContext.current

    val dataForMarker = state.selectedMultiStoryZone

    // Keyed on dataForMarker, so a new MarkerState is built only when the selected zone changes
    // and is kept across other recompositions. With no zone, or with empty or null geoLocations,
    // both coordinates fall back to 0.0. For example, a zone whose geoLocations list is empty
    // gives LatLng(0.0, 0.0). Only the first geo location is used.
    val markerState = remember(dataForMarker) {
        val lat = dataForMarker?.geoLocations?.firstOrNull()?.latitude ?: 0.0
        val lng = dataForMarker?.geoLocations?.firstOrNull()?.longitude ?: 0.0
        MarkerState(LatLng(lat, lng))
    }

    // The marker state is still computed when no zone is selected, but the effect and the marker
    // are composed only when one is.
    if (dataForMarker != null) {
        // Keyed on markerState, so the effect runs again only when a new state is built for a new
        // zone. The info window therefore opens by itself once per selection, without a tap on the
        // marker.
        LaunchedEffect(markerState) {
            Log.e("Calling", "I am displaying a MarkerInfoWindow")
            markerState.showInfoWindow() // Show info window
        }


        // The marker title uses the zone's name and falls back to zoneName when name is null.
        // zIndex 35f puts this marker above any marker with a lower zIndex.
        MarkerInfoWindow(
            state = markerState,
            title = dataForMarker.name ?: dataForMarker.zoneName,
            zIndex = 35f,
        ) {
            // Custom Info Window
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Reads the zone again from state rather than dataForMarker, which gives the same
                // value in this composition. The fallback order is name, then zoneName, then the
                // fixed default text.
                Text(
                    text = state.selectedMultiStoryZone?.name ?: state.selectedMultiStoryZone?.zoneName
                        ?: "Default Marker Title",
                    color = Color.Red,
                    fontSize = 12.sp
                )
                // The second line shows zoneId, falls back to zoneNumber when zoneId is null, and
                // uses the fixed snippet text when both are null.
                Text(
                    text = state.selectedMultiStoryZone?.zoneId ?: state.selectedMultiStoryZone?.zoneNumber
                        ?: "Default Marker Snippet",
                    color = Color.Red,
                    fontSize = 12.sp
                )
            }
        }
    }
}
