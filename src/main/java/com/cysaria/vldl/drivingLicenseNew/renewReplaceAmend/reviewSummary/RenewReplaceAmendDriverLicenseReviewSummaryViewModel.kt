/*
 * Exposes the review summary UI state as a read-only StateFlow that starts from default values. It
 * hands the same mutable flow to CommonUiStateHandler so shared handling can update it.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.reviewSummary

import androidx.lifecycle.ViewModel

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class RenewReplaceAmendDriverLicenseReviewSummaryViewModel @Inject constructor() : ViewModel(),
    CommonUiStateHandler {
    private val _uiState = MutableStateFlow(RenewReplaceAmendDriverLicenseReviewSummaryUiState())
    val uiState: StateFlow<RenewReplaceAmendDriverLicenseReviewSummaryUiState> = _uiState.asStateFlow()
    /**
     * Returns _uiState itself, so handler updates reach uiState collectors.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

}
