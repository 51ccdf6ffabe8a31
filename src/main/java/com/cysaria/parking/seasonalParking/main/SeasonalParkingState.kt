/*
 * Holds screen state such as login, loading, error, sheet visibility, vehicles, traffic file
 * number, permission outcome and coordinates. Changes are made by copying: build seeds a Builder
 * from every field, runs the caller's block to overwrite any subset, and returns a new state, so
 * untouched fields carry over. Only remoteErrorMessage and isLoading are var and can also change
 * in place.
 */
package com.cysaria.parking.seasonalParking.main

import com.cysaria.common.dao.GetSeasonalVehiclesResponse

/**
 * Two sheet-visibility fields and the permanent-deny flag are nullable Booleans, so null stays
 * distinct from false and readers must handle all three values.
 */
class SeasonalParkingState(

    val isUserLoggedIn : Boolean = false,

    val userType: String = "",

    var remoteErrorMessage: String = "",

    var isLoading: Boolean = false,

    val applyForNewPermitEnable: Boolean = true,

    val categoryEnableA: Boolean = true,

    val isError : Boolean = false,

    val isRemoteErrorSheetVisible : Boolean? = null,

    val seasonalParkingVehiclesList : List<GetSeasonalVehiclesResponse> = emptyList(),

    val isNoVehicleSheetVisible : Boolean?= null,

    val trafficFileNumber: String = "",

    val isPermissionPermanentlyDenied: Boolean?= null,

    val isPermissionDenySheetVisible: Boolean= false,

    val currentLongitude: Double?=null,
    val currentLatitude: Double?=null


    ){

    /** Called as a sheet closes: the error message that opened the error sheet is spent. */
    fun closeAllSheetVisibleState() {
        // Mutates this instance instead of going through build, so no new state object results and
        // every visibility flag keeps its value.
        remoteErrorMessage = ""
    }

    /**
     * Example: state.build { isLoading = true } gives a new state equal to the old one except
     * isLoading; the receiver is unchanged, and the vehicle list reference is shared rather than
     * copied.
     */
    inline fun build(block: Builder.() -> Unit): SeasonalParkingState {
        return Builder(this).apply(block).build()
    }

    class Builder(state: SeasonalParkingState) {
        var isUserLoggedIn : Boolean = state.isUserLoggedIn
        var userType: String = state.userType

        var remoteErrorMessage: String = state.remoteErrorMessage

        var isLoading: Boolean = state.isLoading

        var applyForNewPermitEnable: Boolean = state.applyForNewPermitEnable

        var categoryEnableA: Boolean = state.categoryEnableA

        var isError : Boolean = state.isError

        var isRemoteErrorSheetVisible : Boolean? = state.isRemoteErrorSheetVisible

        var seasonalParkingVehiclesList : List<GetSeasonalVehiclesResponse> = state.seasonalParkingVehiclesList

        var isNoVehicleSheetVisible : Boolean?= state.isNoVehicleSheetVisible

        var trafficFileNumber: String = state.trafficFileNumber

        var isPermissionPermanentlyDenied: Boolean?= state.isPermissionPermanentlyDenied

        var isPermissionDenySheetVisible: Boolean= state.isPermissionDenySheetVisible

        var currentLongitude: Double?= state.currentLongitude
        var currentLatitude: Double?= state.currentLatitude

        /**
         * Every Builder property is passed by name here; a new state field must be added both
         * above and here, or copies fall back to its constructor default.
         */
        fun build() = SeasonalParkingState(
            isUserLoggedIn = isUserLoggedIn,
            userType = userType,
            remoteErrorMessage = remoteErrorMessage,
            isLoading = isLoading,
            applyForNewPermitEnable = applyForNewPermitEnable,
            categoryEnableA = categoryEnableA,
            isError = isError,
            isRemoteErrorSheetVisible= isRemoteErrorSheetVisible,
            seasonalParkingVehiclesList = seasonalParkingVehiclesList,
            isNoVehicleSheetVisible = isNoVehicleSheetVisible,
            trafficFileNumber = trafficFileNumber,
            isPermissionPermanentlyDenied= isPermissionPermanentlyDenied,
            isPermissionDenySheetVisible= isPermissionDenySheetVisible,
            currentLongitude= currentLongitude,
            currentLatitude= currentLatitude

        )
    }
}
