/*
 * Holds an immutable set of values for plate switching: login and language, loading and error
 * status, card lists, selected vehicles and a traffic file number. Each change goes through build,
 * which copies every field into a mutable Builder, runs the caller's block on it and returns a new
 * state, leaving the original unchanged.
 */
package com.cysaria.parking.seasonalParking.parkingPermits

import com.cysaria.common.dao.PlateDetails
import com.cysaria.common.dao.PodPermitCardObject
import com.cysaria.common.dao.SeasonalCardVehicle
import com.cysaria.common.dao.SeasonalCardsResponse

/**
 * Built with no arguments, this state has isError set to true, isErrorSheetVisible null and every
 * list empty.
 */
class SwitchPlatesMainState(
    val isUserLoggedIn: Boolean = false,
    val applicationLanguage: String = "en",
    val userType: String = "",
    val isLoading: Boolean = false,
    val isErrorSheetVisible: Boolean? = null,
    val remoteErrorMessage: String = "",
    val isError: Boolean = true,
    val cardTypeList: List<SeasonalCardsResponse> = emptyList(),
    val podCardsList: List<PodPermitCardObject> = emptyList(),
    val selectedVehicle: SeasonalCardVehicle? = null,
    val selectedVehiclesList:List<SeasonalCardVehicle>  = emptyList(),
    val selectedVehiclePoD: PlateDetails? = null,
    val selectedVehiclesListPoD:List<PlateDetails>  = emptyList(),
    val trafficFileNumber: String? = null,
) {
    // Returns a new state built from this one with the changes applied by the block.
    fun build(block: Builder.() -> Unit): SwitchPlatesMainState {
        // Seeding the builder from this state means any field the block leaves alone keeps its
        // current value in the result.
        val builder = Builder(this)
        builder.block()
        return builder.build()
    }

    /**
     * The list fields hold the same list objects as the source state; they are not copied.
     */
    class Builder(state: SwitchPlatesMainState) {
        var isUserLoggedIn = state.isUserLoggedIn
        var applicationLanguage = state.applicationLanguage
        var userType = state.userType
        var isLoading = state.isLoading
        var isErrorSheetVisible = state.isErrorSheetVisible
        var remoteErrorMessage = state.remoteErrorMessage
        var isError = state.isError
        var cardTypeList = state.cardTypeList
        var podCardsList = state.podCardsList
        var selectedVehicle = state.selectedVehicle
        var selectedVehiclesList = state.selectedVehiclesList
        var selectedVehiclePoD = state.selectedVehiclePoD
        var selectedVehiclesListPoD = state.selectedVehiclesListPoD
        var trafficFileNumber = state.trafficFileNumber

        /**
         * Arguments are passed by position, so a new field must sit at the same place here and in
         * the constructor.
         */
        fun build() = SwitchPlatesMainState(
            isUserLoggedIn,
            applicationLanguage,
            userType,
            isLoading,
            isErrorSheetVisible,
            remoteErrorMessage,
            isError,
            cardTypeList,
            podCardsList,
            selectedVehicle,
            selectedVehiclesList,
            selectedVehiclePoD,
            selectedVehiclesListPoD,
            trafficFileNumber
        )
    }
}
