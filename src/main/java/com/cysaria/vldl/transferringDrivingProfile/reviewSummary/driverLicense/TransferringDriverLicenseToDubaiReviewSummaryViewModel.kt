/*
 * Exposes the review summary state as a read-only StateFlow. The same backing MutableStateFlow is
 * given to CommonUiStateHandler through mutableUiState, so updates from the shared handler reach
 * the screen's observers.
 */
package com.cysaria.vldl.transferringDrivingProfile.reviewSummary.driverLicense

import androidx.lifecycle.ViewModel
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class TransferringDriverLicenseToDubaiReviewSummaryViewModel @Inject constructor() : ViewModel(),
    CommonUiStateHandler {

    private val _uiState = MutableStateFlow(TransferringDriverLicenseToDubaiReviewSummaryUiState())
    val uiState: StateFlow<TransferringDriverLicenseToDubaiReviewSummaryUiState> = _uiState.asStateFlow()

    /**
     * This returns the same flow instance that backs uiState, not a separate copy.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState
}
