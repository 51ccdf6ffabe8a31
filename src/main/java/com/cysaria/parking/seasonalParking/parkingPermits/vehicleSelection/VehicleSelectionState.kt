/*
 * Holds one snapshot of the vehicle selection screen's state, from login and user type through
 * loading and error flags to the loaded vehicles and the chosen main and additional vehicle ids.
 * New snapshots come from copying an existing one through Builder and changing only the fields
 * that need to differ.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.vehicleSelection

import com.cysaria.common.dao.GetSeasonalVehiclesResponse

class VehicleSelectionState(
    val isUserLoggedIn: Boolean = false,
    val userType: String = "",
    var errorApi: String = "",
    var isLoading: Boolean = false,
    val remoteErrorMessage: String = "",
    val isRemoteErrorSheetVisible : Boolean? = null,
    val isError : Boolean = false,
    val vehiclesList : List<GetSeasonalVehiclesResponse> = emptyList(),
    val selectedMainVehicleId:String = "",
    val isSelectedMainVehicle :Boolean = false,
    val selectedAdditionalVehicleIds: List<String> = emptyList()
) {

    /**
     * Seeds a Builder with this state's values, runs the block on it, then returns a new state.
     * Fields the block leaves alone keep their current values, and the lists are passed on as the
     * same references, not copied.
     */
    inline fun build(block: Builder.() -> Unit) = Builder(this).apply(block).build()

    class Builder(state: VehicleSelectionState) {

        var isUserLoggedIn: Boolean = state.isUserLoggedIn
        var userType: String = state.userType
        var errorApi: String = state.errorApi
        var isLoading: Boolean = state.isLoading
        var remoteErrorMessage: String = state.remoteErrorMessage
        // Its default is null, which stays distinct from false when the state is copied.
        var isRemoteErrorSheetVisible: Boolean? = state.isRemoteErrorSheetVisible
        var isError : Boolean = state.isError
        var vehiclesList : List<GetSeasonalVehiclesResponse> = state.vehiclesList
        var selectedMainVehicleId: String = state.selectedMainVehicleId
        var isSelectedMainVehicle: Boolean = state.isSelectedMainVehicle
        var selectedAdditionalVehicleIds: List<String> = state.selectedAdditionalVehicleIds

        // Every field is passed by name. A field added to the state must also be added here and in
        // Builder, or each copy resets it to its default.
        fun build() = VehicleSelectionState(
            isUserLoggedIn = isUserLoggedIn,
            userType = userType,
            errorApi = errorApi,
            isLoading = isLoading,
            remoteErrorMessage = remoteErrorMessage,
            isRemoteErrorSheetVisible = isRemoteErrorSheetVisible,
            isError = isError,
            vehiclesList = vehiclesList,
            selectedMainVehicleId = selectedMainVehicleId,
            isSelectedMainVehicle = isSelectedMainVehicle,
            selectedAdditionalVehicleIds = selectedAdditionalVehicleIds
        )
    }
}
