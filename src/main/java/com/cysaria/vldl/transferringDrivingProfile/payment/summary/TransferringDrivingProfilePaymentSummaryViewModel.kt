/*
 * Loads the invoice summary for a driving-profile transfer payment and publishes it, together with
 * loading and error flags, through one state flow. getPaymentSummaryInfo builds an
 * initiate-payment request from the journey type and application reference. It then collects the
 * repository flow in viewModelScope and sends each result either into the data field or into the
 * error state. The CommonUiStateHandler helpers act on the same MutableStateFlow through
 * mutableUiState, so loading, error and data updates all land in one state object.
 */
package com.cysaria.vldl.transferringDrivingProfile.payment.summary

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
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The repository is wrapped in dagger.Lazy, so it is only obtained on the first get() call inside
 * the launched coroutine.
 */
class TransferringDrivingProfilePaymentSummaryViewModel @Inject constructor(private val repository: dagger.Lazy<DriverLicensePaymentRepository>) : ViewModel(), CommonUiStateHandler {
    private val _uiState = MutableStateFlow(TransferringDrivingProfilePaymentSummaryUiState())
    val uiState: StateFlow<TransferringDrivingProfilePaymentSummaryUiState> = _uiState.asStateFlow()
    /**
     * The handler gets the same backing flow that uiState exposes, so its loading and error
     * helpers write into the state the screen observes.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    internal fun updateSuccessDataState(data: DrivingLicenseInvoiceSummaryResponse) {
        _uiState.update { it.copy(data = data) }
    }


    fun getPaymentSummaryInfo(licensingAuth: LicensingAuth?, appReferenceNo: String, journeyType: DriverLicenseJourneyType) {
        // Summary already loaded; skip the request
        if (uiState.value.data != null) return
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val flow = repository.get().createServicePaymentCreateTransactionRequest(
                licensingAuth = licensingAuth,
                requestBody = DriverLicensePaymentRequestBody.InitiatePaymentJourneyRequest(
                    journeyType = journeyType.journeyType,
                    applicationRefNo = appReferenceNo,
                )
            )
            // Each emission clears the loading flag before it is handled, so the loading state
            // ends on success and on failure alike.
            flow.collect {
                updateLoadingState(false)
                when (it) {
                    is NetworkResult.Success -> updateSuccessDataState(it.dataModel)
                    else -> updateErrorState(
                        it.asErrorEntity(),
                        false,
                        true
                    )
                }
            }
        }
    }
}
