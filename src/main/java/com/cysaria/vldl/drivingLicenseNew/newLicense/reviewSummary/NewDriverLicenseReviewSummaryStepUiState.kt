/*
 * State for the review summary step, where the proceed button follows the undertaking checkbox
 * held in Compose state.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.reviewSummary

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState

data class NewDriverLicenseReviewSummaryStepUiState(
    val approveUndertake: MutableState<Boolean> = mutableStateOf(false),
    override val commonUiState: CommonUiState = CommonUiState(),
): BaseCommonUiState {
    /**
     * derivedStateOf reads approveUndertake, so Compose recomputes this value when the flag
     * changes. Copies share the same MutableState, so the button stays in sync across them.
     */
    val isProceedButtonEnabled by derivedStateOf { approveUndertake.value }
    override fun copyData(commonUiState: CommonUiState): NewDriverLicenseReviewSummaryStepUiState = copy(commonUiState = commonUiState)
}
