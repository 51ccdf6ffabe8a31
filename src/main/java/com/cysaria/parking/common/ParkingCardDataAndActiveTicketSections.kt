/*
 * Holds the data shapes for parking fee labels, user form input, fee card breakdowns and active
 * ticket details, and renders parts of an active parking ticket card. Two builders return objects
 * filled with fixed literal values: a fee breakdown whose text fields carry a caller-given prefix,
 * and a list of ActiveTicketResponse entries. Two composables take an ActiveTicketResponse. One
 * draws a zone badge followed by a plate badge. The other picks the action controls from the smart
 * parking flag, the ticket status, the active flag and the auto-renewal flag, and passes each user
 * action back through the supplied callbacks and the CommonEvent sink.
 */
package com.cysaria.parking.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.bottomsheet.parking.smartParking.TinyActionButton
import com.cysaria.common.bottomsheet.parking.smartParking.TinyOutlinedActionButtons
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.common.dao.SprTicketStatus
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SearchParkingKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_A9AAAC
import com.cysaria.common.ui.theme.color_FD7022
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color

/**
 * Fee figures are kept as display strings, so they can be shown without formatting, and
 * showCheckBox controls whether a checkbox goes with the label.
 */
data class ParkingFeeByForLabel(
    val minuteRate: String?,
    val totalHour: String?,
    val totalParkingFee: String?,  // currency amount
    val parkingSession: String?,
    val showCheckBox: Boolean
)

/**
 * Every field is a nullable String, so dates, times and the parking type stay unparsed text and
 * any of them may be absent.
 */
data class ParkingUserFormData(
    val mobileNumber: String?,
    val plateNumber: String?,
    val plateCode: String?,
    val plateSource: String?,
    val vehicleName: String?,
    val zoneName: String?,
    val fromDate: String?,
    val fromTime: String?,
    val toDate: String?,
    val toTime: String?,
    val parkingType: String?
)

/**
 * Adds to the label fields the fast card figures (apply text, flag, deducted amount, remaining
 * amount), the payment terms text and a mobile number.
 */
data class ParkingFeeByForCardData(
    val minuteRate: String?,
    val totalHour: String?,
    val totalParkingFee: String?,
    val parkingSession: String?, // minutes or hours
    val totalParkingAmount: String?,
    val fastCardApplyText: String?,
    val applyFastCard: Boolean,
    val deductedFastCardAmount: String?,
    val remainingAmount: String?,
    val mobileNumber: String?,
    val smartParkingPaymentLua: String?
)

/**
 * Prepends dataKey to each amount and label field, so dataKey "A" gives minuteRate "A0.25" and
 * remainingAmount "AED 23" becomes "AAED 23". mobileNumber and smartParkingPaymentLua are returned
 * unchanged, and applyFastCard is always true.
 */
fun getParkingFeeBreakDownForCard(dataKey: String): ParkingFeeByForCardData {
    return ParkingFeeByForCardData(
        minuteRate = dataKey + "0.25",
        totalHour = dataKey + "2 hrs",
        totalParkingFee = dataKey + "AED 30",
        parkingSession = dataKey + "15 Mins",
        totalParkingAmount = dataKey + "AED 7",
        fastCardApplyText = dataKey + "Apply Fast Card balance (AED 50)",
        applyFastCard = true,
        deductedFastCardAmount = dataKey + "AED 7",
        remainingAmount = dataKey + "AED 23",
        mobileNumber = "1-test name",
        smartParkingPaymentLua = "By Paying the fee you agree to all the terms and condition of the RTA 5565"
    )
}
data class ActiveTicketResponseData(
    val intent: Int,
    val mobileNo: String?,
    val purchaseId: String?,
    val zoneCode: String?,
    val plateNumber: String?,
    val plateCode: String?,
    val vehicleName: String?,
    val fromDate: String?,
    val toDate: String?,
    val purchasedTicketDuration: Long?,
    val proposedTicket: String?,
    val startTimerInMillis: Long?,
    val fastCardPayment: Boolean?,
    val ticketId: String?,
    val status: String?,
    val source: String?
)

fun getActiveParkingSessionResponseList(size: Int): List<ActiveTicketResponse> {
    val activeParkingList = mutableListOf<ActiveTicketResponse>()
    /**
     * Works out to 3,600,000 ms plus 2,700,000 ms, which is 6,300,000 ms; dividing by 60000 below
     * gives a totalDuration of 105 minutes.
     */
    val remaingMillis = 1 * 1 * 1 * 60 * 1 * 60 * 1000L + 45 * 60 * 1000L

    /**
     * The range 0 until size excludes size, so size tickets are built; size = 2 yields ids "0010"
     * and "0011" with zone codes "1500" and "1501".
     */
    for (i in 0 until size) {
        // The id string is parsed with toInt, which drops the leading zeros, so i = 0 gives id 10
        // and i = 10 gives "00110", which is 110. Apart from id and zone code, every ticket gets
        // the same plate, times and durations.
        activeParkingList.add(
            ActiveTicketResponse(
                id = "001$i".toInt(),
                zoneCode = "150$i",
                zoneName = "Name Of Zone",
                plateNumber = "D-12345",
                expiryTime = "01 Sept 2024 9:00",
                startTime = "01 Sept 2024 12:00",
                duration = 5,
                totalDuration = (remaingMillis / 60000L).toInt(),
                autoRenewal = false, channelDesc = "", channelId = 0, checkInStatus = false,
                checkOutStatus = false, latitude = null, longitude = null, maxDuration = 0,
                plateCategory = "", plateCategoryId = 0, plateCode = "", plateCodeId = 0,
                plateEmirate = "", plateEmirateId = 0, status = "", svp = false, currentDate = ""
            )
        )
    }
    /**
     * A size of zero or less skips the loop, so the result is an empty list.
     */
    return activeParkingList


}

/**
 * Emits two Cards one after the other into whatever layout the caller provides; the 8.dp end
 * padding on the first one is the gap between the badges.
 */
@Composable
fun DisplayZoneCodeAndName(response: ActiveTicketResponse) {
    Card(
        modifier = Modifier
            .padding(
                start = 0.dp,
                top = 0.dp,
                end = 8.dp,
                bottom = 0.dp
            ),
        backgroundColor = color_FD7022,
    ) {
        // Smart parking tickets show the zone name and other tickets show the zone code; a null
        // value in either case falls back to an empty string.
        Text(
            text = if (response.isSmartParking) response?.zoneName
                ?: "" else "${response?.zoneCode ?: ""}",
            modifier = Modifier.padding(8.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = RtaOneTheme.typography.bodyRegular.copy(
                color = pure_white_color,
                fontSize = 11.sp
            )
        )
    }
    Card(
        modifier = Modifier
            .padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = 0.dp
            ),
        backgroundColor = pure_white_color,
        border = BorderStroke(1.dp, color_A9AAAC),
    ) {
        // Puts the plate code before the plate number with a single space between them, cut to one
        // line with an ellipsis.
        Text(
            text = "${response?.plateCode} ${response?.plateNumber ?: ""}",
            modifier = Modifier.padding(8.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = RtaOneTheme.typography.bodyRegular.copy(
                color = pure_black_color,
                fontSize = 11.sp
            )
        )
    }

}

/**
 * Every callback defaults to a no-op, so a caller only passes the ones it needs; isActive defaults
 * to false, which leads to the repurchase button for tickets that are not smart parking.
 */
@Composable
fun DisplayActionButtonsOfActiveTicket(
    response: ActiveTicketResponse,
    isActive: Boolean = false,
    events: (CommonEvent) -> Unit = {},
    onClickCheckIn: (ActiveTicketResponse) -> Unit = {},
    onClickCheckOut: (ActiveTicketResponse) -> Unit = {},
    onCancelSpr: (ActiveTicketResponse) -> Unit = {},
    onClick: (() -> Unit) = {},
    openAutoRenewSheet: () -> Unit = {},

    ) {

    // For smart parking tickets the isActive and autoRenewal flags are not read; only
    // sprTicketStatus decides what is drawn.
    if (response?.isSmartParking == true) {
        when (response.sprTicketStatus) {
            SprTicketStatus.CheckIn -> {
                // The check-in status shows a check-in button together with a cancel action, and
                // both hand the same response to their callbacks.
                TinyOutlinedActionButtons(
                    onClickToApply = { onClickCheckIn(response) },
                    onClickToCancel = { onCancelSpr(response) },
                    checkInEnabled = true,
                    textFirstButton = stringResource(com.cysaria.common.R.string.spr_check_in_btn)
                )
            }
            // Any status other than CheckIn or CheckOut falls into the empty else branch, so no
            // buttons are drawn.
            SprTicketStatus.CheckOut -> {
                TinyActionButton(
                    label = stringResource(com.cysaria.common.R.string.spr_check_out_btn),
                    onClick = { onClickCheckOut(response) },
                    enabled = true)
            }
            else -> {
            }

        }

    } else {
        // An active ticket shows either the auto-renewal switch or a renew button, depending on
        // whether auto-renewal is on.
        if (isActive) {
            // add auto renewal switch
            if (response?.autoRenewal == true) {
                // checked is fixed at true, so the switch does not change state when toggled.
                // Toggling sends a ComponentObjectChangedEvent keyed by onDisableAutoRenewTicket
                // with the ticket and then opens the auto-renew sheet.
                Switch(checked = true,
                    onCheckedChange = {
                        events(
                            CommonEvent.ComponentObjectChangedEvent(
                                SearchParkingKeys.onDisableAutoRenewTicket.name,
                                response
                            )
                        )
                        openAutoRenewSheet()
                    },
                    modifier = Modifier.padding(end = 0.dp),
                    colors = SwitchDefaults.colors(
                        checkedThumbColor =
                        Color.White,
                        checkedTrackColor =
                        RtaOneTheme.colors.pureBlueColor,
                        checkedTrackAlpha = 1.0f,

                        uncheckedThumbColor =
                        Color.White,
                        uncheckedTrackColor =
                        RtaOneTheme.colors.purpleCheckboxColor,
                    )
                )
            } else {
                // Sends onClick, the event sink and the ticket to RenewTicketButton, and
                // RtaOneTextButton renders what it returns.
                RtaOneTextButton(
                    data = RenewTicketButton(
                        onClick = onClick,
                        events = events,
                        activeTicket = response,
                    )
                )
            }

        } else {
            // A ticket that is not active is offered only the repurchase button, and no onClick is
            // passed to it.
            RtaOneTextButton(
                data = repurchaseTicketButton(
                    events = events,
                    activeTicket = response,
                )
            )
        }
    }

}
