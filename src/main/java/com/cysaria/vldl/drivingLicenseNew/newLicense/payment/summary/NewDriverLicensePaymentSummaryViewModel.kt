/*
 * Drives a driving-licence payment summary screen through a single state flow that the screen
 * observes. getPaymentSummaryInfo loads the invoice summary from a collected flow, and the two
 * pay-in-centre calls each make one suspend request through issueRepository. Every request first
 * calls resetErrorAndShowLoading. It then clears loading and takes one of three paths: it stores
 * the returned summary in data, passes the confirmation response to a caller callback, or raises
 * an error bottom sheet. Both repositories are wrapped in dagger.Lazy, so neither is built until
 * its first get().
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.payment.summary

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.GeneralJourneyRequest
import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.PayInCenterCreateTransactionRequestBody
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.PayInCenterPayAndConfirmsResponse
import com.cysaria.vldl.network.model.DriverLicensePaymentRequestBody
import com.cysaria.vldl.repository.DriverLicensePaymentRepository
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class NewDriverLicensePaymentSummaryViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: dagger.Lazy<DriverLicensePaymentRepository>,
    private val issueRepository: dagger.Lazy<IssueNewDriverLicenseRepository>
) : ViewModel(), CommonUiStateHandler {

    private val _uiState = MutableStateFlow(NewDriverLicensePaymentSummaryUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Hands the same flow to CommonUiStateHandler, so the inherited loading and error helpers
     * called below work on this screen's state.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState> get() = _uiState

    fun updateSuccessDataState(data: DrivingLicenseInvoiceSummaryResponse) {
        _uiState.update {
            it.copy(data = data)
        }
    }

    fun getPaymentSummaryInfo(
        licensingAuth: LicensingAuth?,
        appReferenceNo: String,
        journeyType: DriverLicenseJourneyType
    ) {
        // Summary already loaded, nothing to fetch
        if(uiState.value.data != null){
            // Any non-null data skips the request, including a summary set by
            // payInCenterCreateTransaction, so repeat calls never refetch.
            return
        }
        resetErrorAndShowLoading()
        viewModelScope.launch {
            repository.get().createServicePaymentCreateTransactionRequest(
                licensingAuth, DriverLicensePaymentRequestBody.InitiatePaymentJourneyRequest(
                    journeyType = journeyType.journeyType,
                    appReferenceNo
                )
            ).collect {
                // Loading is cleared on every emission before it is handled, so it also ends when
                // the result is an error.
                updateLoadingState(false)
                when (it) {
                    is NetworkResult.Success -> {
                        updateSuccessDataState(it.dataModel)
                    }

                    else -> {
                        // Every result that is not Success, whatever its subtype, goes to the
                        // error bottom sheet, and data stays null.
                        updateErrorState(it.asErrorEntity(), isShowErrorBottomSheet = true)
                    }
                }
            }
        }
    }

    fun payInCenterCreateTransaction(
        licensingAuth: LicensingAuth?,
        appReferenceNo: String
    ) {
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val result = issueRepository.get()
                .payInCenterCreateTransaction(licensingAuth ?: LicensingAuth(null, null),GeneralJourneyRequest(appReferenceNo))
            updateLoadingState(false)
            if (result is NetworkResult.Success) {
                _uiState.update {
                    // Overwrites any summary already loaded, so the screen shows the pay-in-centre
                    // transaction's summary instead.
                    it.copy(data = result.dataModel)
                }
            } else {
                updateErrorState(result.asErrorEntity(), isShowErrorBottomSheet = true)
            }
        }
    }

    fun submitPayInCenterPayAndConfirms(
        licensingAuth: LicensingAuth?,
        rtaPaymentReference: String,
        appReferenceNo: String,
        onProceedNext: (PayInCenterPayAndConfirmsResponse) -> Unit
    ) {
        resetErrorAndShowLoading()
        viewModelScope.launch {
            // The request body takes appReferenceNo first and rtaPaymentReference second, the
            // reverse of this method's parameter order.
            val result = issueRepository.get().submitPayInCenterPayAndConfirms(licensingAuth ?: LicensingAuth(null, null),PayInCenterCreateTransactionRequestBody(appReferenceNo,rtaPaymentReference))
            updateLoadingState(false)
            if (result is NetworkResult.Success) {
                // Success leaves uiState unchanged and runs the callback inside viewModelScope, so
                // the caller decides what happens next.
                onProceedNext(result.dataModel)
            } else {
                updateErrorState(result.asErrorEntity(), isShowErrorBottomSheet = true)
            }
        }
    }
}
