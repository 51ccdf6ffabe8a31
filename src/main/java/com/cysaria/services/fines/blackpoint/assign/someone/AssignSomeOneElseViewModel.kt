/*
 * Drives the assign-someone-else screen by loading plate sources into the form state and sending
 * driver licence details for a black-point check through the fines repository, which is created
 * lazily. Both requests follow the same pattern: show loading, launch in viewModelScope, clear
 * loading, then either deliver the data or raise an error bottom sheet. The error and loading
 * steps use the CommonUiStateHandler helpers, which act on this same state flow.
 */
package com.cysaria.services.fines.blackpoint.assign.someone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.services.dao.salik.blackpoints.CheckDriverInfoRequest
import com.cysaria.services.dao.salik.blackpoints.CheckDriverInfoResponse
import com.cysaria.services.dao.salik.blackpoints.PayFineWithBlackPointsActivePhaseEnum
import com.cysaria.services.repository.FinesRepository

import dagger.Lazy

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AssignSomeOneElseViewModel @Inject
constructor(private val finesRepository: Lazy<FinesRepository>) : ViewModel(), CommonUiStateHandler {

    // The initial value creates a fresh, empty form state; form fields are later changed inside it
    // rather than replaced.
    private val _uiState = MutableStateFlow(AssignSomeOneElseUiState())
    val uiState: StateFlow<AssignSomeOneElseUiState> = _uiState.asStateFlow()

    // Exposes the same flow to CommonUiStateHandler so that its loading and error helpers update
    // this screen's state.
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    fun checkDriverInfoBlackPointsFinesRequest(
        stateCode: String,
        utsStateCode: String,
        licenseNumber: String,
        licenseIssueDate: String,
        applicationRefNo: String,
        onProceedNext: (CheckDriverInfoResponse) -> Unit
    ) {

        resetErrorAndShowLoading()
        viewModelScope.launch {
            // Lazy.get creates the repository on first use, here inside the coroutine; the phase
            // is always ASSIGN_SOMEONE_ELSE for this screen.
            val res = finesRepository.get().checkDriverInfoBlackPointsFinesRequest(
                request = CheckDriverInfoRequest(
                    licenseNumber = licenseNumber,
                    utsStateCode = utsStateCode,
                    stateCode = stateCode,
                    licenseIssueDate = licenseIssueDate,
                    applicationRefNo = applicationRefNo,
                    selectedPhase = PayFineWithBlackPointsActivePhaseEnum.ASSIGN_SOMEONE_ELSE.enumJsonName
                )
            )

            // Cleared before branching, so loading stops after both success and error.
            updateLoadingState(isLoading = false)
            when (res) {
                is NetworkResult.Success -> {
                    // Navigation is left to the caller, which receives the parsed response.
                    onProceedNext(res.dataModel)
                }

                else -> {
                    // Any non-Success result is turned into an error entity and shown in a bottom
                    // sheet.
                    updateErrorState(
                        errorEntity = res.asErrorEntity(),
                        isShowErrorBottomSheet = true
                    )

                }
            }
        }

    }


    fun fetchPlateSource() {
        updateLoadingState(isLoading = true)
        // Clears any earlier error before the new request, as resetErrorAndShowLoading does for
        // the driver check.
        updateErrorState(errorEntity = null, isShowErrorBottomSheet = false)
        viewModelScope.launch {
            val res = finesRepository.get().getPlateSourceList()
            updateLoadingState(isLoading = false)

            when (res) {
                is NetworkResult.Success -> {

                    // Writes into the existing MutableState instead of emitting a new uiState, so
                    // Compose readers of sourceList recompose and the list is kept across copyData
                    // copies.
                    uiState.value.sourceList.value = res.dataModel

                }

                else -> {
                    updateErrorState(
                        errorEntity = res.asErrorEntity(),
                        isShowErrorBottomSheet = true
                    )
                }
            }
        }
    }


}
