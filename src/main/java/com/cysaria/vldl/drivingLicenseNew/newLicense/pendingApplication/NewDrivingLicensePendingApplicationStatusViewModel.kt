/*
 * Hilt-injected view model that holds the pending-application status screen state in a StateFlow.
 * It also hands the same flow to common state-handling code through mutableUiState.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.pendingApplication

import androidx.lifecycle.ViewModel

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class NewDrivingLicensePendingApplicationStatusViewModel @Inject constructor() : ViewModel(),
    CommonUiStateHandler {

    private val _uiState = MutableStateFlow(NewDrivingLicensePendingApplicationStatusUiState())
    val uiState: StateFlow<NewDrivingLicensePendingApplicationStatusUiState> = _uiState.asStateFlow()

    /**
     * Returns the backing flow itself, so any update made through this property is seen by
     * collectors of uiState.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

}
