/*
 * Holds the payment summary screen state and loads it once per ViewModel. getPaymentSummaryInfo
 * starts a payment transaction through the payment repository and stores the returned invoice
 * summary in the state flow that the screen observes. That same MutableStateFlow is handed to
 * CommonUiStateHandler as mutableUiState, so the inherited loading and error helpers write into
 * this screen's state. Loading is shown before the request and cleared on each emitted result, and
 * any non-success result raises an error bottom sheet.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.summary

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
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ModifyPermitCategoryPaymentSummaryViewModel @Inject constructor(
    private val repository: Lazy<DriverLicensePaymentRepository>,
    private val issueRepository: Lazy<IssueNewDriverLicenseRepository>,
) : ViewModel(), CommonUiStateHandler {

    /**
     * Single source of state, written both directly here and through the handler helpers.
     */
    private val _uiState = MutableStateFlow(ModifyPermitCategoryPaymentSummaryUiState())
    val uiState: StateFlow<ModifyPermitCategoryPaymentSummaryUiState> = _uiState.asStateFlow()
    /**
     * Returns the same flow instance, so resetErrorAndShowLoading, updateLoadingState and
     * updateErrorState change this screen's state.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    /**
     * Replaces only the data field and keeps the loading and error flags; once data is set, later
     * getPaymentSummaryInfo calls do nothing.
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
        // Summary is only fetched once; an existing result is reused
        if (uiState.value.data == null) {
            // Clears any earlier error and shows loading before the coroutine starts, so a retry
            // after a failure begins clean.
            resetErrorAndShowLoading()
            viewModelScope.launch {
                // The repository is resolved lazily on the first fetch; the request carries the
                // journey type's code and the application reference number.
                repository.get()
                    .createServicePaymentCreateTransactionRequest(
                        licensingAuth,
                        DriverLicensePaymentRequestBody.InitiatePaymentJourneyRequest(
                            journeyType.journeyType,
                            appReferenceNo
                        )
                    )
                    .collect { result ->
                        updateLoadingState(false)
                        // Loading is switched off for every emission before branching, and a
                        // failure leaves data null, so a later call can fetch again.
                        when (result) {
                            is NetworkResult.Success -> {
                                updateSuccessDataState(result.dataModel)
                            }

                            else ->
                                updateErrorState(result.asErrorEntity(), isShowErrorBottomSheet = true)
                        }
                    }
            }
        }
    }
}
