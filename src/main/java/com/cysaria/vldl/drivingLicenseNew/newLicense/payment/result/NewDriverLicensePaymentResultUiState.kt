/*
 * Screen state that holds only the shared common UI state, which defaults to a fresh instance.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.payment.result

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState

data class NewDriverLicensePaymentResultUiState(override val commonUiState: CommonUiState = CommonUiState()) :
    BaseCommonUiState {
    /**
     * Returns a copy that keeps this concrete type.
     */
    override fun copyData(commonUiState: CommonUiState): NewDriverLicensePaymentResultUiState = copy(
        commonUiState = commonUiState
    )
}
