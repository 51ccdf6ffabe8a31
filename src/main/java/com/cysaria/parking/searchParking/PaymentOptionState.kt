/*
 * Holds one immutable snapshot of the payment-option state: the available options and the chosen
 * one, loading and error flags, zone timing, the user's vehicles, an active ticket, a location,
 * holiday start time, the purchase request and login details. Nothing changes a snapshot in place.
 * Callers derive a new one through build, which copies every value into a mutable Builder, lets a
 * lambda overwrite some of them, and creates a fresh PaymentOptionState from the result.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.components.ParkingEnumPaymentOptions
import com.cysaria.common.components.PaymentOptionData
import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.common.dao.GetUserVehicleResponse
import com.cysaria.common.dao.InitiatePurchase
import com.cysaria.common.dao.ParkingInitiatePurchaseRequest
import com.cysaria.common.dao.PaymentArguments
import com.cysaria.parking.dao.parking.ParkingZoneTimingDetailResponse

/**
 * Every property has a default, so PaymentOptionState() is a complete state. selectedOption starts
 * as the ParkingAccountPay enum name, and isError starts as true. The three Boolean? flags for
 * sheet visibility and dismissal start as null, which is a separate value from false.
 */
class PaymentOptionState(
    val paymentOptionData: List<PaymentOptionData> = emptyList(),
    val selectedOption: String? = ParkingEnumPaymentOptions.ParkingAccountPay.name,
    val isLoading: Boolean = false,
    val initiatePurchase: InitiatePurchase = InitiatePurchase(),
    val isErrorSheetVisible: Boolean? = null,
    val remoteErrorMessage: String = "",
    val isError: Boolean = true,
    val zoneTimingDetails: ParkingZoneTimingDetailResponse = ParkingZoneTimingDetailResponse(
        "", "", 4, emptyList(), emptyList()
    ),
    val userVehiclesList: List<GetUserVehicleResponse> = listOf(),
    val selectedActiveTicket: ActiveTicketResponse = ActiveTicketResponse(
        true, "Channel Description", 1, false, false, 120, "2023-07-02 12:00:00",
        123, "12.3456", "78.9012", 240, "Plate Category", 456, "Plate Code", 789, "Plate Emirate", 987,
        "ABC123", "2023-07-02 10:00:00", "Active", false, 2, "Zone Code", "2023-07-02 12:00:00"
    ),
    val activeTicketExtendHour: String = "",
    val currentLongitude: Double? = 55.271108,
    val currentLatitude: Double? = 25.204643,
    val afterHolidayParkingStartTime: String = "",
    val isVisiblePublicHolidaySheet: Boolean? = null,
    val dismissPaymentSheet : Boolean? = null,
    val initiatePurshaseRequest: PaymentArguments = PaymentArguments(
        "", "", "",
        requestBody = ParkingInitiatePurchaseRequest()
    ),
    val isUserLoggedIn: Boolean = false,
    val userType :String = "",
    val isUseParkingAccountPay: Boolean = false
) {
    // Returns a new state and leaves the receiver unchanged. Any field the block does not assign
    // keeps its current value. For example, state.build { isLoading = true } equals state in every
    // field except isLoading. Lists and response objects are passed by reference, so the new state
    // shares them with the old one.
    fun build(block: Builder.() -> Unit) = Builder(this).apply(block).build()

    // The state parameter is not stored as a property. It is used only to seed the vars below, so
    // later changes to a Builder never reach the source state.
    class Builder(state: PaymentOptionState) {
        // Each var starts from the source state's value. This is why a block only has to assign
        // the fields it wants to change.
        var paymentOptionData: List<PaymentOptionData> = state.paymentOptionData
        var selectedOption: String? = state.selectedOption
        var isLoading: Boolean = state.isLoading
        var initiatePurchase: InitiatePurchase = state.initiatePurchase
        var isErrorSheetVisible: Boolean? = state.isErrorSheetVisible
        var remoteErrorMessage: String = state.remoteErrorMessage
        var isError: Boolean = state.isError
        var zoneTimingDetails: ParkingZoneTimingDetailResponse = state.zoneTimingDetails
        var userVehiclesList: List<GetUserVehicleResponse> = state.userVehiclesList
        var selectedActiveTicket: ActiveTicketResponse = state.selectedActiveTicket
        var activeTicketExtendHour: String = state.activeTicketExtendHour
        var currentLongitude: Double? = state.currentLongitude
        var currentLatitude: Double? = state.currentLatitude
        var afterHolidayParkingStartTime: String = state.afterHolidayParkingStartTime
        var isVisiblePublicHolidaySheet: Boolean? = state.isVisiblePublicHolidaySheet
        var dismissPaymentSheet : Boolean? = state.dismissPaymentSheet
        var initiatePurshaseRequest: PaymentArguments = state.initiatePurshaseRequest
        var isUserLoggedIn: Boolean = state.isUserLoggedIn
        var userType: String = state.userType
        var isUseParkingAccountPay: Boolean = state.isUseParkingAccountPay

        // Every var is passed by name to the constructor. A new property must be added in three
        // places: the constructor, a Builder var, and this call. If it is missing from this call,
        // it silently resets to its default on every build.
        fun build() = PaymentOptionState(
            paymentOptionData = paymentOptionData,
            selectedOption = selectedOption,
            isLoading = isLoading,
            initiatePurchase = initiatePurchase,
            isErrorSheetVisible = isErrorSheetVisible,
            remoteErrorMessage = remoteErrorMessage,
            isError = isError,
            zoneTimingDetails = zoneTimingDetails,
            userVehiclesList = userVehiclesList,
            selectedActiveTicket = selectedActiveTicket,
            activeTicketExtendHour = activeTicketExtendHour,
            currentLongitude = currentLongitude,
            currentLatitude = currentLatitude,
            afterHolidayParkingStartTime = afterHolidayParkingStartTime,
            isVisiblePublicHolidaySheet = isVisiblePublicHolidaySheet,
            dismissPaymentSheet = dismissPaymentSheet,
            initiatePurshaseRequest = initiatePurshaseRequest,
            isUserLoggedIn = isUserLoggedIn,
            userType = userType,
            isUseParkingAccountPay = isUseParkingAccountPay
        )
    }
}
