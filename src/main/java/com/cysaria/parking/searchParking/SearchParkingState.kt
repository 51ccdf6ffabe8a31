/*
 * Holds the parking search screen's state as one data class of defaults, and lets callers derive a
 * new state by changing only some fields. A caller runs build on the current state with a block
 * that assigns Builder properties. The Builder starts from every current value, the block
 * overwrites the ones it sets, and Builder.build passes all of them back to the constructor by
 * position. Fields the block leaves alone carry over, and the instance build was called on is not
 * changed by it.
 */
package com.cysaria.parking.searchParking

import androidx.compose.ui.graphics.Color
import com.cysaria.common.cards.ParkingFilter
import com.cysaria.common.cards.ParkingServiceData
import com.cysaria.common.components.ParkingEnumPaymentOptions
import com.cysaria.common.components.PaymentOptionData
import com.cysaria.common.dao.ActiveTicketMultiStoryResponse
import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.common.dao.Feature
import com.cysaria.common.dao.GetUserVehicleResponse
import com.cysaria.common.dao.getDummyMultiStoryResponse
import com.cysaria.common.dao.smartParking.CheckOutResponse
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.utils.getCurrentAbbreviatedDayName
import com.cysaria.parking.dao.parking.GetPredicationChartResponse
import com.cysaria.parking.dao.parking.GetSmartParkingZonesResponse
import com.cysaria.parking.dao.parking.MultiStoryZoneResponse
import com.cysaria.parking.dao.parking.ParkingZoneTimingDetailResponse
import com.cysaria.parking.data.NavigationCoordinates
import com.cysaria.parking.data.ParkingListViewData

/**
 * Most screen flags are Boolean? with a null default, so each has three states, and the Builder
 * keeps null unless a block assigns true or false. barChartCurrentPage defaults from
 * abbreviatedDayName, which itself defaults to today's abbreviation. For example, "Wed" gives 3
 * and "Sat" gives 6, while "Sun" or any string not listed falls to the else branch and gives 0.
 * Passing abbreviatedDayName explicitly changes the derived page only when barChartCurrentPage is
 * not passed too.
 */
data class SearchParkingState(
    val isPermissionPermanentlyDenied: Boolean? = null,
    val isShowLocationDeniedBottomSheet: Boolean? = null,
    val parkingServiceData: List<ParkingServiceData> = emptyList(),
    var isHuaweiMapMove: Boolean = false,
    val isShowMapView: Boolean = true,
    val parkingListItems: List<ParkingListViewData> = emptyList(),
    val listViewPlateCode: String = "A",
    val isSatelliteView: Boolean = false,
    val userVehiclesList: List<GetUserVehicleResponse> = emptyList(),
    val isParkingZoneFound : Boolean?= null,
    val currentLongitude: Double? = 55.271108,
    val currentLatitude: Double? = 25.204643,
    val parkingZone: String = "241 B",
    val mapSearchZone: String = "",
    val listSearchZone: String = "",
    val confirmPayButtonEnable: Boolean = false,
    val listViewSearch: String = "",
    var polygonArray: List<Feature> = emptyList(),
    val selectedParkingType: ParkingFilter? = ParkingFilter.Public,
    val isRemovePreviousPolygons: Boolean = false,
    val parkingZoneName: String = "",
    val zoneTimingDetails: ParkingZoneTimingDetailResponse = ParkingZoneTimingDetailResponse(
        "", "", 4, emptyList(), emptyList()
    ),
    val isUserLoggedIn: Boolean = false,
    val userType: String = "",
    val isLoading: Boolean = false,
    val remoteErrorMessage: String = "",
    val isRemoteErrorSheetVisible: Boolean? = null,
    val isZoneFormatErrorSheetVisible: Boolean? = null,
    val dismissPaymentSheet: Boolean? = null,
    val isError: Boolean = false,
    val toastMessage: String? = null,
    val activeTicketList: List<ActiveTicketResponse> = emptyList(),
    val isSortByFavChecked: Boolean = false,
    val selectedActiveTicketZoneNo: String = "",
    val isAutoExtendParkingHour: Boolean = false,
    val activeTicketExtendHour: String = "",
    val selectedActiveTicket: ActiveTicketResponse = ActiveTicketResponse(
        true,
        "Channel Description",
        1,
        false,
        false,
        120,
        "2023-07-02 12:00:00",
        123,
        "12.3456",
        "78.9012",
        240,
        "Plate Category",
        456,
        "Plate Code",
        789,
        "Plate Emirate",
        987,
        "ABC123",
        "2023-07-02 10:00:00",
        "Active",
        false,
        2,
        "Zone Code",
        "2023-07-02 12:00:00"
    ),
    val navigationCoordinates: NavigationCoordinates = NavigationCoordinates(),
    val isVisiblePublicHolidaySheet: Boolean? = null,
    val afterHolidayParkingStartTime: String = "",

    val kmlFeature : Feature? = null,
    val chartPredicationResponse: GetPredicationChartResponse? = null,
    val abbreviatedDayName: String = getCurrentAbbreviatedDayName(),
    val barChartCurrentPage: Int = when (abbreviatedDayName) {
    "Mon" -> 1
    "Tue" -> 2
    "Wed" -> 3
    "Thu" -> 4
    "Fri" -> 5
    "Sat" -> 6
    else -> 0
},
    val isBarChartPagerScroll: Boolean? = null,
    val barCharPagerValue: Int = 0,
    val differenceTime: String = "",

    // Smart Parking
    val showSmartParkingPaymentSheet: Boolean? = null,
    val paymentOptionData: List<PaymentOptionData> = emptyList(),
    val selectedPaymentOption : String? = ParkingEnumPaymentOptions.ParkingAccountPay.name,
    val showSuccessfullyCheckoutSpr: Boolean? = null,
    val smartParkingZonesList: List<GetSmartParkingZonesResponse> = emptyList(),
    val selectedZoneCodeOfSpr: String = "",
    val showCheckoutConfirmationSpr: Boolean? = null,
    val checkoutResponse: CheckOutResponse = CheckOutResponse(),
    val showSuccessfullyCheckInSpr: Boolean? = null,
    val isVisibleCancelledSprSheet: Boolean? = null,
    val guestAccountNumber: String = "",
    val borderGuestAccount: Color = color_D3D4D4,

    //Multi story parking
    val multiStoryZonesList: List<MultiStoryZoneResponse> = emptyList(),
    val selectedMultiStoryZone : MultiStoryZoneResponse? = null,
    val multiStoryActiveTicketList: List<ActiveTicketMultiStoryResponse> = emptyList(),
    val selectedMSCPTicket: ActiveTicketMultiStoryResponse = getDummyMultiStoryResponse(),
    val autoPaymentDeductionEnabledMSCP: String = ""



) {
    // Copies this state into a new Builder, runs the block with that Builder as receiver, then
    // builds. So state.build { isLoading = true } returns a new instance that differs only in
    // isLoading. Because the function is inline, the block's body is inlined at the call site
    // rather than kept as a separate lambda object.
    inline fun build(block: Builder.() -> Unit) = Builder(this).apply(block).build()

    // Takes a snapshot of every field of the given state at construction time. Reference values
    // such as lists, Feature and response objects are copied as references, so the Builder and the
    // source state share them. Assign a new list to change one rather than altering the shared
    // object.
    class Builder(state: SearchParkingState) {
        // These two nullable flags keep their current value, including null, unless the block
        // assigns them.
        var isPermissionPermanentlyDenied = state.isPermissionPermanentlyDenied
        var isShowLocationDeniedBottomSheet = state.isShowLocationDeniedBottomSheet
        var parkingServiceData = state.parkingServiceData
        // isHuaweiMapMove is a var on the state as well, so the Builder reads whatever value it
        // holds when the Builder is created. A later change on the old instance does not reach the
        // Builder.
        var isHuaweiMapMove = state.isHuaweiMapMove
        var isShowMapView = state.isShowMapView
        var parkingListItems = state.parkingListItems
        var listViewPlateCode = state.listViewPlateCode
        var isSatelliteView = state.isSatelliteView
        var userVehiclesList = state.userVehiclesList
        var isParkingZoneFound = state.isParkingZoneFound
        // Both coordinates are Double?, and build passes longitude before latitude by position.
        // Swapping their order in the constructor or in build would still compile but would
        // exchange the two values.
        var currentLongitude = state.currentLongitude
        var currentLatitude = state.currentLatitude
        var parkingZone = state.parkingZone
        var mapSearchZone = state.mapSearchZone
        var listSearchZone = state.listSearchZone
        var confirmPayButtonEnable = state.confirmPayButtonEnable
        var listViewSearch = state.listViewSearch
        // polygonArray is also a var on the state. The Builder holds the list reference it had
        // when the Builder was created.
        var polygonArray = state.polygonArray
        var selectedParkingType = state.selectedParkingType
        var isRemovePreviousPolygons = state.isRemovePreviousPolygons
        var parkingZoneName = state.parkingZoneName
        // zoneTimingDetails is never null here, so a state that has loaded no timing still carries
        // the constructor default object.
        var zoneTimingDetails = state.zoneTimingDetails
        var isUserLoggedIn = state.isUserLoggedIn
        var userType = state.userType
        var isLoading = state.isLoading
        var remoteErrorMessage = state.remoteErrorMessage
        var isRemoteErrorSheetVisible = state.isRemoteErrorSheetVisible
        var isZoneFormatErrorSheetVisible = state.isZoneFormatErrorSheetVisible
        var dismissPaymentSheet = state.dismissPaymentSheet
        var isError = state.isError
        var toastMessage = state.toastMessage
        var activeTicketList = state.activeTicketList
        var isSortByFavChecked = state.isSortByFavChecked
        var selectedActiveTicketZoneNo = state.selectedActiveTicketZoneNo
        var isAutoExtendParkingHour = state.isAutoExtendParkingHour
        var activeTicketExtendHour = state.activeTicketExtendHour
        // selectedActiveTicket is non-null with an inline default, so callers cannot test for null
        // to learn whether a ticket was chosen.
        var selectedActiveTicket = state.selectedActiveTicket
        var navigationCoordinates = state.navigationCoordinates
        var isVisiblePublicHolidaySheet = state.isVisiblePublicHolidaySheet
        var afterHolidayParkingStartTime = state.afterHolidayParkingStartTime

        var kmlFeature = state.kmlFeature
        var chartPredicationResponse = state.chartPredicationResponse
        // abbreviatedDayName and barChartCurrentPage are copied separately, and build passes both
        // explicitly, so the constructor's when is not evaluated again. For example, a state
        // created on a Wednesday has page 3. Setting abbreviatedDayName = "Fri" in a block still
        // yields page 3 unless the block also sets barChartCurrentPage = 5.
        var abbreviatedDayName = state.abbreviatedDayName
        var barChartCurrentPage = state.barChartCurrentPage
        var isBarChartPagerScroll = state.isBarChartPagerScroll
        var barCharPagerValue = state.barCharPagerValue
        var differenceTime = state.differenceTime

        //Smart Parking
        var showSmartParkingPaymentSheet = state.showSmartParkingPaymentSheet
        var paymentOptionData = state.paymentOptionData
        // Holds the enum constant's name as a String, by default ParkingAccountPay's name. Any
        // comparison against the enum must go through name or valueOf.
        var selectedPaymentOption = state.selectedPaymentOption
        var showSuccessfullyCheckoutSpr = state.showSuccessfullyCheckoutSpr
        var smartParkingZonesList = state.smartParkingZonesList
        var selectedZoneCodeOfSpr = state.selectedZoneCodeOfSpr
        var showCheckoutConfirmationSpr = state.showCheckoutConfirmationSpr
        // checkoutResponse is non-null and starts as a default CheckOutResponse(), so it carries a
        // value even before any checkout.
        var checkoutResponse = state.checkoutResponse
        var showSuccessfullyCheckInSpr = state.showSuccessfullyCheckInSpr
        var isVisibleCancelledSprSheet = state.isVisibleCancelledSprSheet
        var guestAccountNumber = state.guestAccountNumber
        // borderGuestAccount is a Compose Color and defaults to color_D3D4D4. It is carried like
        // any other field, so a block must assign it for the border to change.
        var borderGuestAccount = state.borderGuestAccount

        //Multi story
        var multiStoryZonesList = state.multiStoryZonesList
        // selectedMultiStoryZone may be null, which the default gives when no multi-story zone is
        // selected.
        var selectedMultiStoryZone = state.selectedMultiStoryZone
        var multiStoryActiveTicketList = state. multiStoryActiveTicketList
        // selectedMSCPTicket is non-null and defaults to getDummyMultiStoryResponse(), so it
        // always holds a ticket object.
        var selectedMSCPTicket = state. selectedMSCPTicket
        var autoPaymentDeductionEnabledMSCP = state.autoPaymentDeductionEnabledMSCP



        // Passes all fields positionally in exactly the constructor's declaration order. Adding a
        // constructor field means adding a Builder property and inserting it at the same position
        // here. A mistake between adjacent fields of the same type, such as two Boolean? flags or
        // two Strings, compiles and silently moves values between them. A field without a Builder
        // counterpart would cause a type or count error only when neighbouring types differ.
        fun build() = SearchParkingState(
            isPermissionPermanentlyDenied,
            isShowLocationDeniedBottomSheet,
            parkingServiceData,
            isHuaweiMapMove,
            isShowMapView,
            parkingListItems,
            listViewPlateCode,
            isSatelliteView,
            userVehiclesList,
            isParkingZoneFound,
            currentLongitude,
            currentLatitude,
            parkingZone,
            mapSearchZone,
            listSearchZone,
            confirmPayButtonEnable,
            listViewSearch,
            polygonArray,
            selectedParkingType,
            isRemovePreviousPolygons,
            parkingZoneName,
            zoneTimingDetails,
            isUserLoggedIn,
            userType,
            isLoading,
            remoteErrorMessage,
            isRemoteErrorSheetVisible,
            isZoneFormatErrorSheetVisible,
            dismissPaymentSheet,
            isError,
            toastMessage,
            activeTicketList,
            isSortByFavChecked,
            selectedActiveTicketZoneNo,
            isAutoExtendParkingHour,
            activeTicketExtendHour,
            selectedActiveTicket,
            navigationCoordinates,
            isVisiblePublicHolidaySheet,
            afterHolidayParkingStartTime,
            kmlFeature,
            chartPredicationResponse,
            abbreviatedDayName,
            barChartCurrentPage,
            isBarChartPagerScroll,
            barCharPagerValue,
            differenceTime,
            showSmartParkingPaymentSheet,
            paymentOptionData,
        selectedPaymentOption,
        showSuccessfullyCheckoutSpr,
        smartParkingZonesList,
        selectedZoneCodeOfSpr,
        showCheckoutConfirmationSpr,
        checkoutResponse,
        showSuccessfullyCheckInSpr,
        isVisibleCancelledSprSheet,
        guestAccountNumber,
        borderGuestAccount,
        multiStoryZonesList,
            selectedMultiStoryZone,
            multiStoryActiveTicketList,
        selectedMSCPTicket,
        autoPaymentDeductionEnabledMSCP

    )

    }
}
