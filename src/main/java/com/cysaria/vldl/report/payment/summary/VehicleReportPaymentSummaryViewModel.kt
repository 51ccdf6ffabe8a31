/*
 * Loads a vehicle report payment summary for a chassis number and report language and exposes the
 * screen state as a StateFlow. A request resets data and errors, shows loading, then collects the
 * repository flow, storing either the response or an error that opens the bottom sheet. The last
 * parameters are remembered so retries can reuse them and a repeat request with loaded data is
 * skipped.
 */
package com.cysaria.vldl.report.payment.summary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.dao.vehicle.VehicleReportRequestBody
import com.cysaria.vldl.repository.PaymentRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class VehicleReportPaymentSummaryViewModel @Inject constructor(
    private val repository: PaymentRepository
): ViewModel() {
    /**
     * Together with reportLanguage, this identifies the last requested summary; both stay null
     * until the first getPaymentSummary call.
     */
    private var chassisNumber: String? = null
    private var reportLanguage:String? = null

    /**
     * Holds the running collection so a new request can cancel it.
     */
    private var summaryJob: Job? = null

    private val _uiState = MutableStateFlow(VehicleReportPaymentSummaryUiState())
    val uiState: StateFlow<VehicleReportPaymentSummaryUiState> = _uiState.asStateFlow()


    /**
     * Example: after ("A","en") succeeds, calling ("A","en") returns early, while ("A","ar") or
     * any call after a failure, when data is null, reloads.
     */
    fun getPaymentSummary(chassisNumber: String,reportLanguage:String) {
        // Skip reloading when data for the same request is already present
        if (_uiState.value.data != null && this.chassisNumber==chassisNumber && this.reportLanguage==reportLanguage){
            return
        }
        // Stored before the call so onRetryRequest can repeat this exact request even if it fails.
        this.chassisNumber = chassisNumber
        this.reportLanguage = reportLanguage

        // Clearing data also unchecks the terms, so acceptance never carries over to a different
        // summary.
        resetDataState()

        updateLoadingState(true)

        updateErrorState(null, false)

        callApi(chassisNumber,reportLanguage)
    }

    /**
     * Each emission first clears loading, then a Success stores the response; any other result
     * becomes an ErrorEntity with the bottom sheet shown, leaving data null from the earlier
     * reset.
     */
    private fun callApi(chassisNumber: String,reportLanguage: String) {
        // A call still in flight is cancelled, so only the latest request updates the shared state.
        summaryJob?.cancel()
        summaryJob = viewModelScope.launch {
            repository.createVehicleReportInitiatePaymentJourneyRequest(
                VehicleReportRequestBody.InitiatePaymentJourneyRequest(chassisNumber, reportLanguage)
            ).collect {networkResult->
                updateLoadingState(false)

                when (networkResult) {
                    is NetworkResult.Success -> updateSuccessDataState(networkResult.dataModel)
                    else -> updateErrorState(networkResult.asErrorEntity(),true)
                }
            }
        }
    }

    private fun updateLoadingState(isLoading: Boolean) {
        _uiState.update {
            it.copy(isLoading = isLoading)
        }
    }

    private fun updateErrorState(errorEntity: ErrorEntity?,isShowErrorBottomSheet:Boolean) {
        _uiState.update {
            it.copy(isShowErrorBottomSheet = isShowErrorBottomSheet, errorEntity = errorEntity)
        }
    }

    /**
     * Hides the sheet but keeps the error entity so the screen can still show it.
     */
    fun resetIsShowErrorBottomSheet(){
        updateErrorState(errorEntity = uiState.value.errorEntity,isShowErrorBottomSheet = false)
    }

    fun onTermsAndConditionsChecked(checked: Boolean) {
        _uiState.update {
            it.copy(acceptTermsConditions = checked)
        }
    }

    /**
     * Does nothing before the first request; otherwise reloads, since data is null after a
     * failure.
     */
    fun onRetryRequest() {
        val chassisNumber = chassisNumber ?: return
        val reportLanguage = reportLanguage ?: return
        getPaymentSummary(chassisNumber,reportLanguage)
    }


    private fun updateSuccessDataState(data: InvoiceSummaryResponse) {
        _uiState.update {
            it.copy(data = data)
        }
    }

    /**
     * Called only from getPaymentSummary before each new load.
     */
    private fun resetDataState(){
        _uiState.update {
            it.copy(data = null,acceptTermsConditions = false)
        }
    }
}
