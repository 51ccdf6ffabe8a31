/*
 * UI state made only of the shared CommonUiState, which defaults to a new instance.
 */
package com.cysaria.vldl.drivingLicenseNew.dubaiHealth.paymentResult

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState

data class DubaiHealthPaymentResultUiState(
    override val commonUiState: CommonUiState = CommonUiState()
) : BaseCommonUiState {

    /**
     * Lets code that knows only BaseCommonUiState replace the common part and still get back this
     * concrete type.
     */
    override fun copyData(commonUiState: CommonUiState): DubaiHealthPaymentResultUiState {
        return copy(commonUiState = commonUiState)
    }
}
