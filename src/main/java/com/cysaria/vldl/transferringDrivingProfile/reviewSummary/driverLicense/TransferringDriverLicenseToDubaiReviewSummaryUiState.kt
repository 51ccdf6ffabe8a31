/*
 * Holds the screen's state, which is only the shared common UI state; copyData returns this
 * concrete type with that state replaced.
 */
package com.cysaria.vldl.transferringDrivingProfile.reviewSummary.driverLicense

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState

data class TransferringDriverLicenseToDubaiReviewSummaryUiState(override val commonUiState: CommonUiState = CommonUiState()) :
    BaseCommonUiState {
    override fun copyData(commonUiState: CommonUiState) = copy(commonUiState = commonUiState)

}
