/*
 * Screen state that holds only the shared common UI state. copyData lets generic handlers replace
 * that part and still get this concrete type back.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.payment.center

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState

data class PayAtCenterSuccessScreenUiState(
    override val commonUiState: CommonUiState = CommonUiState()
): BaseCommonUiState{
    override fun copyData(commonUiState: CommonUiState): PayAtCenterSuccessScreenUiState {
        return copy(commonUiState = commonUiState)
    }
}
