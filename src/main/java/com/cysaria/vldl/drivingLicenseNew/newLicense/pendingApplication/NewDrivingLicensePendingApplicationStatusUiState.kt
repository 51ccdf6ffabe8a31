/*
 * Screen state that carries only the shared common UI state.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.pendingApplication

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState

data class NewDrivingLicensePendingApplicationStatusUiState (
    override val commonUiState: CommonUiState = CommonUiState(),
) : BaseCommonUiState {
    /**
     * Returns a new instance through copy, so the current state object is never changed in place.
     */
    override fun copyData(commonUiState: CommonUiState): NewDrivingLicensePendingApplicationStatusUiState = copy(commonUiState = commonUiState)


}
