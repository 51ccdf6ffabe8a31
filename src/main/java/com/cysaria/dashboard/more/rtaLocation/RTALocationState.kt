/*
 * Holds the RTA locations screen state and updates it like a copy, through Builder. build seeds a
 * Builder with the current values, applies the caller's block, and returns a new instance. Fields
 * the block doesn't set keep their old values. errorApi, isLoading and isHuaweiMapMove are var, so
 * they can also be changed in place without making a new instance.
 */
package com.cysaria.dashboard.more.rtaLocation

import com.cysaria.common.dao.rtaLocations.GetEyeCenterResponseItem
import com.cysaria.common.dao.rtaLocations.GetHappinessCenterResponse

/**
 * The defaults form the starting state: not logged in, empty user type and error, not loading, no
 * permission result (null), sheet hidden, empty center lists, and no happiness-center response.
 */
class RTALocationState(
    val isUserLoggedIn: Boolean = false,
    val userType: String = "",
    var errorApi: String = "",
    var isLoading: Boolean = false,
    val isPermissionPermanentlyDenied: Boolean? = null,
    val isPermissionDenySheetVisible: Boolean = false,
    val rtaCentersList: List<RtaCenters> = emptyList(),
    var isHuaweiMapMove: Boolean = false,
    val happinessCenterResponse: GetHappinessCenterResponse? = null,
    val eyeCentersList: List<GetEyeCenterResponseItem> = emptyList()
) {

    /**
     * For example, state.build { isLoading = true } returns a new state where isLoading is true
     * and every other field is copied. The receiver's own fields are not changed.
     */
    fun build(block: Builder.() -> Unit): RTALocationState {
        return Builder(this).apply(block).build()
    }

    /**
     * Every field starts from the given state, so a block only needs to assign the fields it
     * changes.
     */
    class Builder(state: RTALocationState) {
        var isUserLoggedIn: Boolean = state.isUserLoggedIn
        var userType: String = state.userType
        var errorApi: String = state.errorApi
        var isLoading: Boolean = state.isLoading
        var isPermissionPermanentlyDenied: Boolean? = state.isPermissionPermanentlyDenied
        var isPermissionDenySheetVisible: Boolean = state.isPermissionDenySheetVisible
        var rtaCentersList: List<RtaCenters> = state.rtaCentersList
        var isHuaweiMapMove: Boolean = state.isHuaweiMapMove
        var happinessCenterResponse: GetHappinessCenterResponse? = state.happinessCenterResponse
        var eyeCentersList: List<GetEyeCenterResponseItem> = state.eyeCentersList

        /**
         * Lists and the response object are passed by reference, so the new state shares those
         * objects with the state it was built from.
         */
        fun build(): RTALocationState {
            return RTALocationState(
                isUserLoggedIn = isUserLoggedIn,
                userType = userType,
                errorApi = errorApi,
                isLoading = isLoading,
                isPermissionPermanentlyDenied = isPermissionPermanentlyDenied,
                isPermissionDenySheetVisible = isPermissionDenySheetVisible,
                rtaCentersList = rtaCentersList,
                isHuaweiMapMove = isHuaweiMapMove,
                happinessCenterResponse = happinessCenterResponse,
                eyeCentersList = eyeCentersList
            )
        }
    }

}
