/*
 * Requests the payment invoice summary from the repository once and publishes it through a
 * StateFlow. getPaymentSummaryInfo launches the request in viewModelScope. It feeds each emitted
 * NetworkResult either into the data field or into the error handling. The common state helpers
 * reach the same flow through mutableUiState.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentSummary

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
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The repository is injected through dagger.Lazy, so it is only created on the first get() in
 * getPaymentSummaryInfo.
 */
@HiltViewModel
class RenewReplaceAmendDriverLicensePaymentSummaryViewModel @Inject constructor(
    private val repository: Lazy<DriverLicensePaymentRepository>,
) : ViewModel(), CommonUiStateHandler {

    private val _uiState =
        MutableStateFlow(RenewReplaceAmendDriverLicensePaymentSummaryUiState())
    val uiState = _uiState.asStateFlow()

    private fun updateSuccessDataState(data: DrivingLicenseInvoiceSummaryResponse?) {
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
    ){
        // Skips the request once data is loaded, so repeated calls do not create another
        // transaction; a Success whose dataModel is null leaves data null, so the next call
        // retries.
        if(uiState.value.data != null) return
        resetErrorAndShowLoading()
        viewModelScope.launch {
           repository.get().createServicePaymentCreateTransactionRequest(
               licensingAuth = licensingAuth,
               requestBody = DriverLicensePaymentRequestBody.InitiatePaymentJourneyRequest(
                   journeyType = journeyType.journeyType,
                   applicationRefNo = appReferenceNo
               )
           ).collect{
               // Cleared on every emission before branching, so loading ends for both success and
               // failure.
               updateLoadingState(false)
               when(it){
                   is NetworkResult.Success -> {
                       updateSuccessDataState(
                           data = it.dataModel
                       )
                   }
                   else -> {
                       // Every result other than Success lands here and is reported through an
                       // error bottom sheet.
                       updateErrorState(errorEntity = it.asErrorEntity(), isShowErrorBottomSheet = true)
                   }
               }
           }
        }
    }

    /**
     * Gives CommonUiStateHandler access to the same flow that uiState reads.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState


}
