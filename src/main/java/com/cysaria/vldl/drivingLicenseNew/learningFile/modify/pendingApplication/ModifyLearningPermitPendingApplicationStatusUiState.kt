/*
 * Holds the pending-application status screen state, which carries only the shared common state
 * used for loading and errors.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.pendingApplication

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState

data class ModifyLearningPermitPendingApplicationStatusUiState(
    override val commonUiState: CommonUiState = CommonUiState(),
) : BaseCommonUiState {

    /**
     * Returns a new instance with the given common state, so shared handler code can update it
     * without knowing this concrete type.
     */
    override fun copyData(commonUiState: CommonUiState): ModifyLearningPermitPendingApplicationStatusUiState {
        return copy(commonUiState = commonUiState)
    }
}
