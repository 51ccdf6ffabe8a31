/*
 * Fetches the invoice summary for a learning permit payment once and publishes it as a state flow.
 * getPaymentSummaryInfo builds an initiate-payment request from the journey type and application
 * reference, then collects the repository flow. Each emission either stores the invoice data or
 * records an error. The CommonUiStateHandler helpers write into the same flow through
 * mutableUiState.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.paymentSummary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.network.model.DriverLicensePaymentRequestBody
import com.cysaria.vldl.repository.DriverLicensePaymentRepository

import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class LearningPermitPaymentSummaryViewModel @Inject constructor(
    private val repository: Lazy<DriverLicensePaymentRepository>,
) : ViewModel(), CommonUiStateHandler {

    private val _uiState: MutableStateFlow<LearningPermitPaymentSummaryUiState> =
        MutableStateFlow(LearningPermitPaymentSummaryUiState())
    val uiState: StateFlow<LearningPermitPaymentSummaryUiState> = _uiState.asStateFlow()

    /**
     * Points the handler at this screen's flow, so its loading and error updates land in the same
     * state the screen observes.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    private fun updateSuccessDataState(data: DrivingLicenseInvoiceSummaryResponse) {
        _uiState.update {
            it.copy(
                data = data
            )
        }
    }

    fun getPaymentSummaryInfo(
        licensingAuth: LicensingAuth?,
        appReferenceNo: String,
        journeyType: DriverLicenseJourneyType
    ) {
        // Summary already loaded; skip refetching
        if (_uiState.value.data != null) return
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val body = DriverLicensePaymentRequestBody.InitiatePaymentJourneyRequest(
                journeyType = journeyType.journeyType, applicationRefNo = appReferenceNo
            )
            // Dagger's Lazy builds the repository on the first call that passes the loaded-data
            // check.
            repository.get()
                .createServicePaymentCreateTransactionRequest(
                    licensingAuth = licensingAuth, requestBody = body
                ).collect {
                    // Loading is cleared on every emission, success or not, before the result is
                    // handled.
                    updateLoadingState(false)
                    when (it) {
                        is NetworkResult.Success -> {
                            updateSuccessDataState(it.dataModel)
                        }

                        else -> {
                            // Any non-success result shows an error bottom sheet, and data stays
                            // null, so a later call fetches again.
                            updateErrorState(it.asErrorEntity(), isShowErrorBottomSheet = true)
                        }
                    }
                }
        }
    }
}
