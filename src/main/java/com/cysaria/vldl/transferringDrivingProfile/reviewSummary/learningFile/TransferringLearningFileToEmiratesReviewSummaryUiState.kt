/*
 * Holds the learning file screen's state, which is only the common UI state; copyData swaps it
 * while keeping the concrete type.
 */
package com.cysaria.vldl.transferringDrivingProfile.reviewSummary.learningFile

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState

data class TransferringLearningFileToEmiratesReviewSummaryUiState(override val commonUiState: CommonUiState = CommonUiState()) :
    BaseCommonUiState {
    override fun copyData(commonUiState: CommonUiState) = copy(commonUiState = commonUiState)

}
