/*
 * Holds the dashboard screen's state as one object and offers a way to derive changed copies of
 * it. Callers call build on an existing state with a block that edits a Builder. The Builder
 * starts with every field of that state, the block changes some of them, and Builder.build creates
 * a new DashboardState from the result. Fields the block leaves alone carry over unchanged. Most
 * fields are read-only, but usertType, errorApi and loader are vars and can also be changed in
 * place on an existing instance.
 */
package com.cysaria.dashboard

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.cards.CardData
import com.cysaria.common.dao.ActiveTicketMultiStoryResponse
import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.common.dao.smartParking.CheckOutResponse
import com.cysaria.common.events.DashboardActionType
import com.cysaria.dashboard.data.NavigationCoordinates

/**
 * Many flags are nullable Booleans, so each can be true, false or null, and null is the default. A
 * new state also starts with myDashboardList as an empty list rather than null, and with
 * driverLicenseStatus set to BottomSheetType.Error while vehicleLicenseStatus starts as null.
 */
class DashboardState(
    val searchValue: String = "",
    val isUserLoggedIn: Boolean? = null,
    var usertType: String = "",
    val userName: String = "",
    var errorApi: String = "",
    var loader: Boolean = false,
    val activeTicketList: List<ActiveTicketResponse>? = null,
    val isShowSuccessBottomSheet: Boolean? = null,
    val isAutoExtendParkingHour: Boolean = false,
    val activeTicketExtendHour: String = "",
    val selectedActiveTicket: ActiveTicketResponse? = null,
    val navigationCoordinates: NavigationCoordinates = NavigationCoordinates(),
    val isVisiblePublicHolidaySheet: Boolean? = null,
    val afterHolidayParkingStartTime: String = "",

    val isRemoteErrorSheetVisible: Boolean? = null,
    val isError: Boolean = false,
    val myDashboardList: List<CardData>? = listOf(),

    val parkingBalance: String? = null,
    val salikBalance: String? = null,
    val fineBalance: String? = null,
    val nolBalance: String = "",


    val vlExpireDate:String?=null,
    val dlExpireDate:String?=null,

    val vehicleLicenseStatus:BottomSheetType?=null,
    val driverLicenseStatus:BottomSheetType=BottomSheetType.Error,

    val trafficFileNumber:String?=null,
    val isLinkedToSalik:Boolean?=null,
    val plateCode:String="",
    val plateNumber:String = "",

    val errorActionTypeList: ArrayList<DashboardActionType> = arrayListOf(),

    val driverLicenseId:String? = null,
    val accountSalikId:String? = null,
    val differenceTime: String?=null,

    val showSuccessfullyCheckoutSpr:Boolean? = null,
    val isShowSmartParkingResDetails:Boolean? = null,
    val showSuccessfullyCheckInSpr:Boolean? = null,
    val checkoutResponse: CheckOutResponse = CheckOutResponse(),
    val isVisibleCancelledSprSheet:Boolean?=null,
    val multiStoryActiveTicketList: List<ActiveTicketMultiStoryResponse> = emptyList()
){
    // Makes a Builder from this instance, applies the block to it, and returns the newly built
    // state, leaving this instance's own fields as they were. For example, state.build { loader =
    // true; errorApi = "" } returns a copy in which only those two fields differ. Because the
    // function is inline, a bare return inside the block leaves the calling function, so
    // builder.build() is skipped.
    inline fun build(block: Builder.() -> Unit): DashboardState {
        val builder = Builder(this)
        builder.block()
        return builder.build()
    }

    // Every var starts with the matching field of the given state, so a block only has to set the
    // fields it wants to change.
    class Builder(state: DashboardState) {
        var searchValue: String = state.searchValue
        var isUserLoggedIn: Boolean? = state.isUserLoggedIn
        var usertType: String = state.usertType
        var userName: String = state.userName
        var errorApi: String = state.errorApi
        var loader: Boolean = state.loader
        var activeTicketList: List<ActiveTicketResponse>? = state.activeTicketList
        var isShowSuccessBottomSheet: Boolean? = state.isShowSuccessBottomSheet
        var isAutoExtendParkingHour: Boolean = state.isAutoExtendParkingHour
        var activeTicketExtendHour: String = state.activeTicketExtendHour
        var selectedActiveTicket: ActiveTicketResponse? = state.selectedActiveTicket
        var navigationCoordinates: NavigationCoordinates = state.navigationCoordinates
        var isVisiblePublicHolidaySheet: Boolean? = state.isVisiblePublicHolidaySheet
        var afterHolidayParkingStartTime: String = state.afterHolidayParkingStartTime
        var isRemoteErrorSheetVisible: Boolean? = state.isRemoteErrorSheetVisible
        var isError: Boolean = state.isError
        /**
         * The value passed in carries over unchanged, including null, even though a new
         * DashboardState defaults this field to an empty list.
         */
        var myDashboardList: List<CardData>? = state.myDashboardList
        var parkingBalance: String? = state.parkingBalance
        var salikBalance: String? = state.salikBalance
        var fineBalance: String? = state.fineBalance
        var nolBalance: String = state.nolBalance
        var vlExpireDate: String? = state.vlExpireDate
        var dlExpireDate: String? = state.dlExpireDate
        var vehicleLicenseStatus: BottomSheetType? = state.vehicleLicenseStatus
        var driverLicenseStatus: BottomSheetType = state.driverLicenseStatus
        var trafficFileNumber: String? = state.trafficFileNumber
        var isLinkedToSalik: Boolean? = state.isLinkedToSalik
        var plateCode: String = state.plateCode
        var plateNumber: String = state.plateNumber
        /**
         * This holds the same ArrayList instance as the source state, not a copy. Adding to or
         * removing from it inside a block also changes the list seen by the original state and by
         * every state built from it.
         */
        var errorActionTypeList: ArrayList<DashboardActionType> = state.errorActionTypeList
        var driverLicenseId: String? = state.driverLicenseId
        var accountSalikId: String? = state.accountSalikId
        var differenceTime: String? = state.differenceTime
        var showSuccessfullyCheckoutSpr: Boolean? = state.showSuccessfullyCheckoutSpr
        var isShowSmartParkingResDetails: Boolean? = state.isShowSmartParkingResDetails
        var showSuccessfullyCheckInSpr: Boolean? = state.showSuccessfullyCheckInSpr
        var checkoutResponse: CheckOutResponse = state.checkoutResponse
        var isVisibleCancelledSprSheet:Boolean? = state.isVisibleCancelledSprSheet
        var multiStoryActiveTicketList: List<ActiveTicketMultiStoryResponse> = state.multiStoryActiveTicketList

        /**
         * Arguments are passed by position, so their order must match the constructor's parameter
         * order exactly. Neighbouring parameters of the same type, such as usertType and userName
         * (both String), would still compile if swapped. A new field therefore needs a constructor
         * parameter, a Builder var and an argument here, all in matching positions.
         */
        fun build() = DashboardState(
            searchValue,
            isUserLoggedIn,
            usertType,
            userName,
            errorApi,
            loader,
            activeTicketList,
            isShowSuccessBottomSheet,
            isAutoExtendParkingHour,
            activeTicketExtendHour,
            selectedActiveTicket,
            navigationCoordinates,
            isVisiblePublicHolidaySheet,
            afterHolidayParkingStartTime,
            isRemoteErrorSheetVisible,
            isError,
            myDashboardList,
            parkingBalance,
            salikBalance,
            fineBalance,
            nolBalance,
            vlExpireDate,
            dlExpireDate,
            vehicleLicenseStatus,
            driverLicenseStatus,
            trafficFileNumber,
            isLinkedToSalik,
            plateCode,
            plateNumber,
            errorActionTypeList,
            driverLicenseId,
            accountSalikId,
            differenceTime,
            showSuccessfullyCheckoutSpr,
            isShowSmartParkingResDetails,
            showSuccessfullyCheckInSpr,
            checkoutResponse,
            isVisibleCancelledSprSheet,
            multiStoryActiveTicketList
        )
    }
}
