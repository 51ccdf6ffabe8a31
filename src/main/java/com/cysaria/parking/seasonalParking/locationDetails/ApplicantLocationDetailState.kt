/*
 * Holds the location detail state: permission flags, current coordinates, how the location was
 * chosen, plot number, and loading and error flags. Copies are made as in the other state classes:
 * build seeds a Builder, the block edits it, and a new instance is returned. Three fields are var,
 * so they can change on an existing instance without a copy.
 */
package com.cysaria.parking.seasonalParking.locationDetails

class ApplicantLocationDetailState(
    var remoteErrorMessage: String = "",
    var isLoading :Boolean = false,
    val isPermissionPermanentlyDenied :Boolean? = null,
    val isPermissionDenySheetVisible: Boolean = false,
    val currentLongitude: Double? = null,
    val currentLatitude: Double? = null,
    val isError :Boolean = false,
    val selectedLocationBy: String = "",
    val plotNumber : String = "",
    val isRemoteErrorSheetVisible: Boolean? = null,
    var isHuaweiMapMove :Boolean = false,
){
    fun build(block: Builder.() -> Unit) : ApplicantLocationDetailState {
        return Builder(this).apply(block).build()
    }
    class Builder(state: ApplicantLocationDetailState) {

        var remoteErrorMessage = state.remoteErrorMessage
        var isLoading = state.isLoading
        var isPermissionPermanentlyDenied = state.isPermissionPermanentlyDenied
        var isPermissionDenySheetVisible = state.isPermissionDenySheetVisible
        var currentLongitude = state.currentLongitude
        var currentLatitude = state.currentLatitude
        var isError = state.isError
        var selectedLocationBy = state.selectedLocationBy
        var plotNumber= state.plotNumber
        var isRemoteErrorSheetVisible = state.isRemoteErrorSheetVisible
        var isHuaweiMapMove = state.isHuaweiMapMove



        /**
         * Arguments go by position: swapping currentLongitude and currentLatitude, both Double?,
         * would still compile but mix up the coordinates.
         */
        fun build() = ApplicantLocationDetailState(
           remoteErrorMessage,
            isLoading,
            isPermissionPermanentlyDenied,
            isPermissionDenySheetVisible,
            currentLongitude,
            currentLatitude,
            isError,
            selectedLocationBy,
            plotNumber,
            isRemoteErrorSheetVisible,
            isHuaweiMapMove
        )
    }
}
