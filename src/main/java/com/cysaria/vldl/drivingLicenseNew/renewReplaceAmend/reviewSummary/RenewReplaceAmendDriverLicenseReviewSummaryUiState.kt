/*
 * Holds the review summary screen's Compose state: terms acceptance and cancel bottom sheet
 * visibility, both starting false, plus the shared common UI state.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.reviewSummary

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState

data class RenewReplaceAmendDriverLicenseReviewSummaryUiState(
    val acceptTermsConditions: MutableState<Boolean> = mutableStateOf(false),
    val isShowCancelReviewSummaryBottomSheet: MutableState<Boolean> = mutableStateOf(false),
    override val commonUiState: CommonUiState = CommonUiState()
) : BaseCommonUiState {
    /**
     * Replaces only commonUiState; copy is shallow, so both MutableState flags stay shared with
     * the old instance.
     */
    override fun copyData(commonUiState: CommonUiState): BaseCommonUiState {
        return this.copy(commonUiState = commonUiState)
    }
}
