/*
 * Holds only the shared CommonUiState; copyData lets generic BaseCommonUiState code replace it and
 * still get this concrete type back.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.common

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState

data class NewDrivingLicenseCommonUiState(
    override val commonUiState: CommonUiState = CommonUiState(),
) : BaseCommonUiState {
    override fun copyData(commonUiState: CommonUiState): NewDrivingLicenseCommonUiState {
        return copy(commonUiState = commonUiState)
    }
}
