/*
 * Holds the UI state of the senior Emirati terms screen and derives modified copies through a
 * nested builder. The build method copies every current field into a Builder, lets the caller's
 * block overwrite the fields it names, and then constructs a fresh state object.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.applyForSeniorEmirati

import com.cysaria.parking.dao.parking.GetPermitTypeResponse
import com.cysaria.parking.data.PermitEligibilityStatus

class SeniorEmiratiTermsConditionState(
    var isLoading: Boolean = false,
    val remoteErrorMessage: String = "",
    val isRemoteErrorSheetVisible: Boolean? = null,
    val isError: Boolean = false,
    val permitTypeData: List<GetPermitTypeResponse>? = emptyList(),
    val permitEligibilityStatus: PermitEligibilityStatus = PermitEligibilityStatus.None,
    var isUaePassLinked: Boolean = false,
) {
    /**
     * For example, state.build { isLoading = true } returns a new state with isLoading set to true
     * and the other six fields copied unchanged.
     */
    fun build(block: Builder.() -> Unit): SeniorEmiratiTermsConditionState {
        return Builder(this).apply(block).build()
    }

    class Builder(state: SeniorEmiratiTermsConditionState) {
        var isLoading = state.isLoading
        var remoteErrorMessage = state.remoteErrorMessage
        var isRemoteErrorSheetVisible = state.isRemoteErrorSheetVisible
        var isError = state.isError
        var permitTypeData = state.permitTypeData
        var permitEligibilityStatus = state.permitEligibilityStatus
        var isUaePassLinked = state.isUaePassLinked


        /**
         * All seven fields are passed back here, so a field added to the state but not to Builder
         * would silently reset to its default on every build.
         */
        fun build(): SeniorEmiratiTermsConditionState {
            return SeniorEmiratiTermsConditionState(
                isLoading = isLoading,
                remoteErrorMessage = remoteErrorMessage,
                isRemoteErrorSheetVisible = isRemoteErrorSheetVisible,
                isError = isError,
                permitTypeData = permitTypeData,
                permitEligibilityStatus = permitEligibilityStatus,
                isUaePassLinked = isUaePassLinked
            )
        }
    }
}
