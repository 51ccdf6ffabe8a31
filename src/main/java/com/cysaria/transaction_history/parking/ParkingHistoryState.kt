/*
 * Holds the parking-history screen's UI state as one object that is replaced by copy-and-modify.
 * initialise() gives the default state. build(block) copies an existing state into a Builder, runs
 * the block against the Builder's mutable fields, and creates a fresh ParkingHistoryState from
 * them. Fields the block does not touch keep the source state's values, and list and response
 * objects are passed along by reference.
 */
package com.cysaria.transaction_history.parking

import androidx.compose.ui.graphics.Color
import com.cysaria.common.dao.GetMultiStoryHistoryResponse
import com.cysaria.common.dao.GetUserVehicleResponse
import com.cysaria.common.dao.getDummyMultiStoryHistoryResponse
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_white
import com.cysaria.transaction_history.dao.ListHistoryTopupParkingResponse
import com.cysaria.transaction_history.dao.ParkingActivity
import com.cysaria.transaction_history.dao.ParkingTopup

/**
 * The private constructor means code outside this class gets instances only through initialise()
 * or Builder.build(). Defaults select the Activity view: parkingActivity is true and its tab has a
 * color_171C8F fill with white text, while the top-up tab starts inverted, with a white fill and
 * color_171C8F text. The early fields are var and can change in place on an instance; the later
 * ones are val and change only through build.
 */
class ParkingHistoryState private constructor(
    var loading: Boolean = false,
    var isRemoteErrorSheetVisible: Boolean = false,
    var remoteErrorMessage: String? = null,
    var parkingActivity: Boolean = true,
    var parkingActivityBackgroundColor: Color = color_171C8F,
    var parkingActivityBorderColor: Color = color_171C8F,
    var parkingActivityTextColor: Color = Color.White,
    var parkingAccountTopup: Boolean = false,
    var parkingAccountTopupBackgroundcolor: Color = color_white,
    var parkingAccountTopupBorderColor: Color = color_171C8F,
    var parkingAccountTopupTextColor: Color = color_171C8F,
    var historyTopupParkingList: ListHistoryTopupParkingResponse? = ListHistoryTopupParkingResponse(),
    var isDetailsTopupClicked: Boolean = false,
    var isDetailActivityClicked: Boolean = false,
    var parkingItem: ParkingTopup? = null,
    var userVehiclesList: List<GetUserVehicleResponse> = listOf(),
    var filterSelectState: Boolean = false,
    var favouriteVehicle: GetUserVehicleResponse? = null,
    var historyActivityParkingList: List<ParkingActivity>? = arrayListOf(),
    var parkingActivityItem: ParkingActivity? = null,
    val activityDateFrom: String = "",
    val activityDateTo: String = "",
    val topUpDateFrom: String = "",
    val topUpDateTo: String = "",
    val isSelectAll: Boolean = false,
    val parkingHistoryType: ParkingHistoryTypes = ParkingHistoryTypes.Activity,
    val multiStoryHistoryList: List<GetMultiStoryHistoryResponse> = emptyList(),
    val showDetailSheetOfMSCP: Boolean = false,
    val selectedMSCP: GetMultiStoryHistoryResponse = getDummyMultiStoryHistoryResponse(),
    val fromDateMSCP : String = "",
    val toDateMSCP : String = ""
) {

    // Every field of state is copied into a var so a build block can overwrite any subset by
    // assignment. A new state field needs a matching property here and an argument in build().
    // Without the property, the value is not carried across rebuilds; without the argument, each
    // rebuild resets the field to its constructor default.
    class Builder(state: ParkingHistoryState) {
        var loading: Boolean = state.loading
        var isRemoteErrorSheetVisible: Boolean = state.isRemoteErrorSheetVisible
        var remoteErrorMessage: String? = state.remoteErrorMessage
        var parkingActivity: Boolean = state.parkingActivity
        var parkingActivityBackgroundColor: Color = state.parkingActivityBackgroundColor
        var parkingActivityBorderColor: Color = state.parkingActivityBorderColor
        var parkingActivityTextColor: Color = state.parkingActivityTextColor
        var parkingAccountTopup: Boolean = state.parkingAccountTopup
        var parkingAccountTopupBackgroundcolor: Color = state.parkingAccountTopupBackgroundcolor
        var parkingAccountTopupBorderColor: Color = state.parkingAccountTopupBorderColor
        var parkingAccountTopupTextColor: Color = state.parkingAccountTopupTextColor
        /**
         * This is nullable, although the constructor default is a fresh
         * ListHistoryTopupParkingResponse rather than null, so a block may still set it to null.
         */
        var historyTopupParkingList: ListHistoryTopupParkingResponse?=
            state.historyTopupParkingList
        var isDetailsTopupClicked: Boolean = state.isDetailsTopupClicked
        var isDetailActivityClicked: Boolean = state.isDetailActivityClicked
        var parkingItem: ParkingTopup? = state.parkingItem
        var userVehiclesList: List<GetUserVehicleResponse> = state.userVehiclesList
        var filterSelectState: Boolean = state.filterSelectState
        var favouriteVehicle: GetUserVehicleResponse? = state.favouriteVehicle
        var historyActivityParkingList: List<ParkingActivity>? =
            state.historyActivityParkingList
        var parkingActivityItem: ParkingActivity? = state.parkingActivityItem
        var activityDateFrom: String = state.activityDateFrom
        var activityDateTo: String = state.activityDateTo
        var topUpDateFrom: String = state.topUpDateFrom
        var topUpDateTo: String = state.topUpDateTo
        var isSelectAll: Boolean = state.isSelectAll
        var parkingHistoryType: ParkingHistoryTypes = state.parkingHistoryType
        var multiStoryHistoryList: List<GetMultiStoryHistoryResponse> = state.multiStoryHistoryList
        var showDetailSheetOfMSCP: Boolean = state.showDetailSheetOfMSCP
        /**
         * This is non-null, so before any selection it holds whatever
         * getDummyMultiStoryHistoryResponse() returned for the source state.
         */
        var selectedMSCP: GetMultiStoryHistoryResponse = state.selectedMSCP
        var fromDateMSCP : String = state.fromDateMSCP
        var toDateMSCP : String = state.toDateMSCP


        /**
         * Every argument is passed by name, so order does not matter here; isSelectAll comes
         * before the top-up dates, unlike in the constructor.
         */
        fun build() = ParkingHistoryState(
            loading = loading,
            isRemoteErrorSheetVisible = isRemoteErrorSheetVisible,
            remoteErrorMessage = remoteErrorMessage,
            parkingActivity = parkingActivity,
            parkingActivityBackgroundColor = parkingActivityBackgroundColor,
            parkingActivityBorderColor = parkingActivityBorderColor,
            parkingActivityTextColor = parkingActivityTextColor,
            parkingAccountTopup = parkingAccountTopup,
            parkingAccountTopupBackgroundcolor = parkingAccountTopupBackgroundcolor,
            parkingAccountTopupBorderColor = parkingAccountTopupBorderColor,
            parkingAccountTopupTextColor = parkingAccountTopupTextColor,
            historyTopupParkingList = historyTopupParkingList,
            isDetailsTopupClicked = isDetailsTopupClicked,
            isDetailActivityClicked = isDetailActivityClicked,
            parkingItem = parkingItem,
            userVehiclesList = userVehiclesList,
            filterSelectState = filterSelectState,
            favouriteVehicle = favouriteVehicle,
            historyActivityParkingList = historyActivityParkingList,
            parkingActivityItem = parkingActivityItem,
            activityDateFrom = activityDateFrom,
            activityDateTo = activityDateTo,
            isSelectAll = isSelectAll,
            topUpDateFrom = topUpDateFrom,
            topUpDateTo = topUpDateTo,
            parkingHistoryType = parkingHistoryType,
            multiStoryHistoryList = multiStoryHistoryList,
            showDetailSheetOfMSCP = showDetailSheetOfMSCP,
            selectedMSCP = selectedMSCP,
            fromDateMSCP = fromDateMSCP,
            toDateMSCP = toDateMSCP

            )
    }

    // Example: state.build { loading = true } returns a new state equal to state except that
    // loading is true. The receiver is not reassigned, so callers must store the returned value to
    // see the change.
    fun build(block: Builder.() -> Unit) = Builder(this).apply(block).build()

    companion object {

        // Uses only constructor defaults: the Activity type and tab selected, loading false, empty
        // date strings and empty lists.
        fun initialise(): ParkingHistoryState = ParkingHistoryState()
    }
}
