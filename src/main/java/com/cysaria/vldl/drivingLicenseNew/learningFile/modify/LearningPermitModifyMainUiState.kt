/*
 * Holds the modify main screen's optional learning permit data with the shared common UI state;
 * copyData replaces only the common state and keeps the permit data.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.components.vldl.LearningPermitData

data class LearningPermitModifyMainUiState (
    val learningPermitData: LearningPermitData? = null,
    override val commonUiState: CommonUiState = CommonUiState()
): BaseCommonUiState {
    override fun copyData(commonUiState: CommonUiState): LearningPermitModifyMainUiState {
        return this.copy(commonUiState = commonUiState)
    }
}
