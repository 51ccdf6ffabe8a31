/*
 * Holds a screen state as mutable properties whose defaults describe an idle state: not loading,
 * no error and nothing selected. Updates go through build, which seeds a Builder with every
 * current value, lets the caller's lambda overwrite some of them and returns a fresh instance, so
 * untouched fields carry over. The new instance points to the same lists and objects as the old
 * one; only the property slots are new.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.applyForPOD

import com.cysaria.common.dao.CutosmerDuration
import com.cysaria.common.dao.UserProfile
import com.cysaria.parking.dao.parking.GetPermitTypeResponse
import com.cysaria.parking.data.PermitEligibilityStatus

/**
 * A default-built state has an empty permitTypeData list, selectedIndex 0, a None
 * permitEligibilityStatus and a new UserProfile, so these start non-null even though their types
 * allow null.
 */
class PodTermsConditionState(
    var isLoading: Boolean = false,
    var remoteErrorMessage: String = "",
    var isError: Boolean = false,
    var isRemoteErrorSheetVisible: Boolean = false,
    val permitTypeData: List<GetPermitTypeResponse>?=emptyList(),
    var selectedPermitType: GetPermitTypeResponse? = null,
    var selectedPermit: String? =null,
    var selectedPermitDuration: CutosmerDuration? =null,
    var selectedDuration : String? =null,
    var permitDuration: List<CutosmerDuration>? =ArrayList(),
    var isValidPermitTypeDuration: Boolean = false,
    var userProfile: UserProfile? = UserProfile(),
    var selectedIndex: Int? = 0,
    var permitEligibilityStatus: PermitEligibilityStatus? = PermitEligibilityStatus.None,
    var isUaePassLinked: Boolean = false,
    var haveMultipleDuation: Boolean = false,
) {

    /**
     * The receiver keeps its values and the block only changes the Builder, so build { isLoading =
     * true } yields a copy that differs only in isLoading. Because the properties are var, code
     * can also change an instance directly without making a copy.
     */
    fun build(block: Builder.() -> Unit): PodTermsConditionState {
        val builder = Builder(this)
        builder.block()
        return builder.build()
    }

    /**
     * Each property starts as the matching value of the given state. A field added to the state
     * class must be added here and in build(), or every update resets it to its default.
     */
    class Builder(state: PodTermsConditionState) {
        var isLoading: Boolean = state.isLoading
        var remoteErrorMessage: String = state.remoteErrorMessage
        var isError: Boolean = state.isError
        var isRemoteErrorSheetVisible: Boolean = state.isRemoteErrorSheetVisible
        var permitTypeData: List<GetPermitTypeResponse>? =state.permitTypeData
        var selectedPermitType: GetPermitTypeResponse?=state.selectedPermitType
        var selectedPermit: String? =state.selectedPermit
        var selectedPermitDuration: CutosmerDuration? =state.selectedPermitDuration
        var selectedDuration: String? =state.selectedDuration
        var permitDuration: List<CutosmerDuration>? =state.permitDuration
        var isValidPermitTypeDuration: Boolean=state.isValidPermitTypeDuration
        var userProfile: UserProfile? = state.userProfile
        var selectedIndex: Int? =state.selectedIndex
        var permitEligibilityStatus: PermitEligibilityStatus?=state.permitEligibilityStatus
        var isUaePassLinked: Boolean =state.isUaePassLinked
        var haveMultipleDuation: Boolean =state.haveMultipleDuation


        /**
         * Every field is passed by name, so any field left out here falls back to its constructor
         * default instead of the builder's value.
         */
        fun build(): PodTermsConditionState {
            return PodTermsConditionState(
                isLoading = isLoading,
                remoteErrorMessage = remoteErrorMessage,
                isError = isError,
                isRemoteErrorSheetVisible = isRemoteErrorSheetVisible,
                permitTypeData =permitTypeData,
                selectedPermitType =selectedPermitType,
                selectedPermit =selectedPermit,
                selectedPermitDuration =selectedPermitDuration,
                selectedDuration =selectedDuration,
                permitDuration =permitDuration,
                isValidPermitTypeDuration =isValidPermitTypeDuration,
                userProfile =userProfile,
                selectedIndex =selectedIndex,
                permitEligibilityStatus =permitEligibilityStatus,
                isUaePassLinked =isUaePassLinked,
                haveMultipleDuation =haveMultipleDuation,
            )

        }
    }
}
