/*
 * Holds a snapshot of the vehicle-management screen's data and produces changed copies through a
 * builder. build copies every field of the current state into a Builder, runs the caller's lambda
 * to reassign any of them, and constructs a new ManageVehicleState from the result. The original
 * state is left as it was, and the new state refers to the same list objects unless a list is
 * reassigned.
 */
package com.cysaria.parking.addVehicle.manage

import com.cysaria.common.dao.GetUserVehicleResponse
import com.cysaria.common.dao.vehicle.FindVehiclesNotAssignedToMyTFNResponse
import com.cysaria.common.dao.vehicle.VehiclesAssignedToMyTFNResponse

class ManageVehicleState (
    val isUserLoggedIn: Boolean = false,
    val userType: String = "",
    var errorApi: String = "",
    var isLoading: Boolean = false,

    val userVehiclesList: List<GetUserVehicleResponse> = emptyList(),

    val remoteErrorMessage: String = "",
    val isRemoteErrorSheetVisible: Boolean? = null,
    val isError: Boolean = false,

    val vehiclesNotAssignedToMyTFNList: List<FindVehiclesNotAssignedToMyTFNResponse> = emptyList(),
    val vehiclesAssignedToMyTFNList: List<VehiclesAssignedToMyTFNResponse> = emptyList(),
    val showAutoPaymentStatus: AutoPayEnableSheetData? = null,

    val displayDeleteSuccessSheet: String? = null,
    val trafficFileNumber: String = "",
) {
    /**
     * Example: state.build { isLoading = true } returns a new state with isLoading true and every
     * other field equal to state's.
     */
    fun build(block: Builder.() -> Unit): ManageVehicleState {
        val builder = Builder(this)
        builder.block()
        return builder.build()
    }

    class Builder(state: ManageVehicleState) {
        var isUserLoggedIn: Boolean = state.isUserLoggedIn
        var userType: String = state.userType
        var errorApi: String = state.errorApi
        var isLoading: Boolean = state.isLoading

        var userVehiclesList: List<GetUserVehicleResponse> = state.userVehiclesList

        var remoteErrorMessage: String = state.remoteErrorMessage
        var isRemoteErrorSheetVisible: Boolean? = state.isRemoteErrorSheetVisible
        var isError = state.isError

        var vehiclesNotAssignedToMyTFNList: List<FindVehiclesNotAssignedToMyTFNResponse> = state.vehiclesNotAssignedToMyTFNList
        var vehiclesAssignedToMyTFNList: List<VehiclesAssignedToMyTFNResponse> = state.vehiclesAssignedToMyTFNList
        var showAutoPaymentStatus: AutoPayEnableSheetData? = state.showAutoPaymentStatus

        var displayDeleteSuccessSheet: String? = state.displayDeleteSuccessSheet
        var trafficFileNumber: String = state.trafficFileNumber

        /**
         * Arguments are positional, so their order must match the constructor's parameter order;
         * adding a field means updating the constructor, the Builder and this list together.
         */
        fun build() = ManageVehicleState(
            isUserLoggedIn,
            userType,
            errorApi,
            isLoading,
            userVehiclesList,
            remoteErrorMessage,
            isRemoteErrorSheetVisible,
            isError,
            vehiclesNotAssignedToMyTFNList,
            vehiclesAssignedToMyTFNList,
            showAutoPaymentStatus,
            displayDeleteSuccessSheet,
            trafficFileNumber
        )
    }
}
