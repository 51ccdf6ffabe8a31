/*
 * Holds only the shared CommonUiState; copyData lets common code replace that state while still
 * getting this concrete type back.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.institute.preview

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState

data class ModifyDrivingInstitutePreviewUiState(override val commonUiState: CommonUiState = CommonUiState()) : BaseCommonUiState {
    override fun copyData(commonUiState: CommonUiState): ModifyDrivingInstitutePreviewUiState {
        return copy(commonUiState = commonUiState)
    }
}
