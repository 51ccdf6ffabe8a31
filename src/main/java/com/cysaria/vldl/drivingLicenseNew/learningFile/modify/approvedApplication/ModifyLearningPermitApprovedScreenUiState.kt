/*
 * Screen state that carries only the shared common UI state, which defaults to a fresh
 * CommonUiState.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.approvedApplication

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState

data class ModifyLearningPermitApprovedScreenUiState(override val commonUiState: CommonUiState = CommonUiState()) : BaseCommonUiState {
    /**
     * Returns this concrete state type with only the common part replaced.
     */
    override fun copyData(commonUiState: CommonUiState): ModifyLearningPermitApprovedScreenUiState {
        return copy(commonUiState = commonUiState)
    }
}
