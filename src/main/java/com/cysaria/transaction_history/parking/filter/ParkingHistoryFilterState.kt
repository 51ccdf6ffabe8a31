/*
 * Holds the parking history filter screen's state: login and user type, API error and loader
 * flags, status and payment selections, date range fields with an error message, dialog
 * visibility, and vehicle choices. Changes go through build, which seeds a Builder with every
 * current value, runs the caller's block on it and returns a new instance. Fields the block leaves
 * alone carry over unchanged. Lists and the vehicle object are passed by reference, not copied.
 * errorApi and loader are vars, so they can also change in place.
 */
package com.cysaria.transaction_history.parking.filter

import com.cysaria.common.dao.GetUserVehicleResponse

class ParkingHistoryFilterState(
    val isUserLoggedIn: Boolean = false,
    val userType: String = "",
    var errorApi: String = "",
    var loader: Boolean = false,
    val selectedStatus: List<String> = emptyList(),
    val selectedPaymentType: List<String> = emptyList(),
    val customDate: String = "",
    val isLast2WeeksSelected: Boolean? = false,
    val dateTo: String = "",
    val dateFrom: String = "",
    val invalidDateMessage: String? = null,
    val openDateRangePickerDialog: Boolean = false,
    val userVehicleList: List<GetUserVehicleResponse> = emptyList(),
    val selectedVehicle: GetUserVehicleResponse? = null
) {
    /**
     * For example, state.build { loader = true } returns a new state with loader true and every
     * other field equal to state's. The receiver itself is not altered.
     */
    inline fun build(block: Builder.() -> Unit): ParkingHistoryFilterState =
        Builder(this).apply(block).build()

    /**
     * Each var starts as the matching field of the given state, so a block only needs to assign
     * what changes.
     */
    class Builder(state: ParkingHistoryFilterState) {
        var isUserLoggedIn = state.isUserLoggedIn
        var userType = state.userType
        var errorApi = state.errorApi
        var loader = state.loader
        var selectedStatus = state.selectedStatus
        var selectedPaymentType = state.selectedPaymentType
        var customDate = state.customDate
        var isLast2WeeksSelected = state.isLast2WeeksSelected
        var dateTo = state.dateTo
        var dateFrom = state.dateFrom
        var invalidDateMessage = state.invalidDateMessage
        var openDateRangePickerDialog = state.openDateRangePickerDialog
        var userVehicleList = state.userVehicleList
        var selectedVehicle = state.selectedVehicle

        // Every constructor parameter must be passed here. One left out would fall back to its
        // default and silently reset that field on each build.
        fun build(): ParkingHistoryFilterState = ParkingHistoryFilterState(
            isUserLoggedIn = this.isUserLoggedIn,
            userType = this.userType,
            errorApi = this.errorApi,
            loader = this.loader,
            selectedStatus = this.selectedStatus,
            selectedPaymentType = this.selectedPaymentType,
            customDate = this.customDate,
            isLast2WeeksSelected = this.isLast2WeeksSelected,
            dateTo = this.dateTo,
            dateFrom = this.dateFrom,
            invalidDateMessage = this.invalidDateMessage,
            openDateRangePickerDialog = this.openDateRangePickerDialog,
            userVehicleList = this.userVehicleList,
            selectedVehicle = this.selectedVehicle
        )
    }
}
