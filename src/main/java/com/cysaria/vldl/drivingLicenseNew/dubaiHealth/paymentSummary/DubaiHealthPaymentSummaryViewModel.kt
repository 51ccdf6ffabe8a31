/*
 * Loads the invoice summary for a payment journey at most once and exposes it through a StateFlow.
 * getPaymentSummaryInfo resets errors and shows loading, then starts a repository request in
 * viewModelScope. On each emitted result it clears loading and stores either the summary or an
 * error. Loading and error changes go through the CommonUiStateHandler methods, which act on this
 * same flow through mutableUiState.
 */
package com.cysaria.vldl.drivingLicenseNew.dubaiHealth.paymentSummary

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
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class DubaiHealthPaymentSummaryViewModel @Inject constructor(
    private val repository: dagger.Lazy<DriverLicensePaymentRepository>,
) : ViewModel(),
    CommonUiStateHandler {
    private val _uiState = MutableStateFlow(DubaiHealthPaymentSummaryUiState())
    val uiState: StateFlow<DubaiHealthPaymentSummaryUiState> = _uiState.asStateFlow()
    /**
     * Gives the common handler this same flow, so its loading and error updates land in this
     * screen's state.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    /**
     * Public, so a caller can also seed a summary; once data is non-null, getPaymentSummaryInfo
     * skips the request.
     */
    fun updateSuccessDataState(data: DrivingLicenseInvoiceSummaryResponse) {
        _uiState.update {
            it.copy(
                data = data
            )
        }
    }

    fun getPaymentSummaryInfo(
        licensingAuth: LicensingAuth?,
        appReferenceNo: String,
        journeyType: DriverLicenseJourneyType,
    ) {
        // Summary already loaded, no need to request it again
        if (uiState.value.data != null) return
        resetErrorAndShowLoading()
        viewModelScope.launch {
            repository.get()
                .createServicePaymentCreateTransactionRequest(
                    licensingAuth,
                    requestBody = DriverLicensePaymentRequestBody.InitiatePaymentJourneyRequest(
                        journeyType.journeyType,
                        applicationRefNo = appReferenceNo
                    )
                ).collect {
                    // Clears loading before branching, so it turns off for both success and
                    // failure.
                    updateLoadingState(false)
                    when (it) {
                        is NetworkResult.Success -> {
                            updateSuccessDataState(it.dataModel)
                        }

                        else -> {
                            // Every non-Success result is treated as an error. Data stays null, so
                            // a later call sends the request again.
                            updateErrorState(it.asErrorEntity(), false, true)
                        }
                    }
                }
        }
    }

}
