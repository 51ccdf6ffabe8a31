/*
 * Loads full vehicle report details for a chassis number from the repository and publishes
 * progress, result and errors as one StateFlow. getVehicleReportDetails clears old data, sets
 * loading and clears errors; callApi then collects the repository flow in viewModelScope, turning
 * each emission into success data or an error sheet. chassisNumber keeps the last requested value
 * so onRetryRequest can repeat it, and requestJob lets a new request cancel the previous
 * collection.
 */
package com.cysaria.vldl.report.vehicledetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.utils.language.Languages
import com.cysaria.vldl.dao.vehicle.FullVehicleDetailsResponse
import com.cysaria.vldl.repository.VehicleInspectionRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class VehicleReportDetailsViewModel @Inject constructor(
    private val repository: VehicleInspectionRepository,
) : ViewModel() {
    private val _uiState: MutableStateFlow<VehicleReportDetailsUiState> =
        MutableStateFlow(VehicleReportDetailsUiState())
    /**
     * Set before each fetch and never cleared, so a retry reuses the latest number.
     */
    private var chassisNumber: String? = null
    private var requestJob: Job? = null

    val uiState: StateFlow<VehicleReportDetailsUiState> = _uiState.asStateFlow()

    fun getVehicleReportDetails(chassisNumber: String) {
        val currentChassisNumber = _uiState.value.data?.vehicleInfo?.chassisNumber
        // After a failed load data is null, so the same number is fetched again instead of being
        // skipped.
        if (currentChassisNumber == chassisNumber) {
            return
        }
        this.chassisNumber = chassisNumber
        resetDataState()
        updateLoadingState(true)
        updateErrorState(null, false)
        callApi(chassisNumber)
    }

    private fun callApi(chassisNumber: String) {
        // Cancelling first stops a late emission from an older request overwriting the new state.
        requestJob?.cancel()
        requestJob = viewModelScope.launch {
            repository.getVehicleReportDetails(chassisNumber)
                .collect {
                    // Every emission clears loading, whatever its kind.
                    updateLoadingState(false)
                    when (it) {
                        is NetworkResult.Success -> {
                            updateSuccessDataState(data = it.dataModel)
                        }

                        else -> {
                            updateErrorState(it.asErrorEntity(), isShowErrorBottomSheet = true)
                        }
                    }
                }
        }
    }

    private fun resetDataState() {
        _uiState.update { state ->
            state.copy(data = null)
        }
    }

    private fun updateSuccessDataState(data: FullVehicleDetailsResponse) {
        _uiState.update { state ->
            state.copy(data = data)
        }
    }

    private fun updateLoadingState(isLoading: Boolean) {
        _uiState.update { state ->
            state.copy(isLoading = isLoading)
        }
    }

    private fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiState.update { state ->
            state.copy(isShowErrorBottomSheet = isShowErrorBottomSheet, errorEntity = errorEntity)
        }
    }

    fun resetIsShowErrorBottomSheet() {
        // Hides the sheet but keeps the error entity in state.
        updateErrorState(_uiState.value.errorEntity, isShowErrorBottomSheet = false)
    }

    fun updateReportLanguageValue(language: Languages) {
        _uiState.update { state ->
            state.copy(
                selectedReportLanguage = language,
            )
        }
    }

    fun onRetryRequest() {
        // Does nothing before the first fetch, while chassisNumber is still null.
        chassisNumber?.let {
            getVehicleReportDetails(it)
        }
    }
}
