/*
 * Downloads a payment receipt PDF and a learning permit PDF, and reports loading and errors
 * through one state flow. Both methods set loading and call a repository in viewModelScope. They
 * pass the network result to validateResultAndDownloadPdfFile with one function that picks the
 * file content and one that names the file. Then they clear loading and open the error bottom
 * sheet on failure. The CommonUiStateHandler helpers write to _uiState through mutableUiState, so
 * the screen sees their changes on uiState. Both repositories are Dagger Lazy and are built on
 * first get().
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.result

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.utils.getLearningPermitFileName
import com.cysaria.common.utils.getPaymentReceiptFileName
import com.cysaria.common.utils.validateResultAndDownloadPdfFile
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.DownloadLearningPermitRequest
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository
import com.cysaria.vldl.repository.PaymentRepository

import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

@HiltViewModel
class ModifyPermitCategoryPaymentResultViewModel @Inject constructor(@ApplicationContext internal val context : Context ,
                                                                     private val paymentRepository: Lazy<PaymentRepository>,
                                                                     private val repository: Lazy<IssueNewDriverLicenseRepository>) : ViewModel(), CommonUiStateHandler {

    private val _uiState = MutableStateFlow(ModifyPermitCategoryPaymentResultUiState())
    val uiState: StateFlow<ModifyPermitCategoryPaymentResultUiState> = _uiState.asStateFlow()

    /**
     * Hands _uiState to CommonUiStateHandler so its loading and error helpers update this screen's
     * state.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

   fun downloadPaymentReceiptPdfFile(rtaPaymentReference: String, guestLicensingAuth: LicensingAuth?) {
        // Returns at once while any download is loading, so repeated taps start no second request.
        if (uiState.value.commonUiState.isLoading) return
        resetErrorAndShowLoading()
        viewModelScope.launch {
            // The guest auth may be null, and then its type and payload are passed as null. Each
            // emission of the flow is mapped to the result of saving the receipt, with the file
            // named from the payment reference.
            paymentRepository.get().getReceiptRenewVL(guestLicensingAuth?.licensingAuthType , guestLicensingAuth?.licensingAuthJsonPayload , rtaPaymentReference)
                .map { state ->
                    validateResultAndDownloadPdfFile(
                        context = context,
                        networkResult = state,
                        extractFileStringResponse = { success -> success.receipt },
                        getFileName = { getPaymentReceiptFileName(rtaPaymentReference) })
                }.collect {
                    // Loading is cleared on every emitted result, and only an Error opens the
                    // bottom sheet.
                    updateLoadingState(false)
                    if (it is NetworkResult.Error<*>) {
                        updateErrorState(it.asErrorEntity(), isShowErrorBottomSheet = true)
                    }
                }
        }
    }
    internal fun downloadLearningPermit(licensingAuth: LicensingAuth? = null, appReferenceNo : String) {
        updateLoadingState(true)
        viewModelScope.launch {
            // A missing auth is sent as a LicensingAuth with both fields null, and the request
            // body is a default DownloadLearningPermitRequest.
            val downloadPermitResponse = repository.get().downloadLearningPermit(licensingAuth ?: LicensingAuth(null, null), DownloadLearningPermitRequest())
            // Loading ends as soon as the response arrives, before the PDF is written.
            updateLoadingState(false)
            if (downloadPermitResponse is NetworkResult.Success) {
                val downloadResult = validateResultAndDownloadPdfFile(
                    context = context,
                    networkResult = downloadPermitResponse,
                    extractFileStringResponse = { it.reportContent },
                    getFileName = { getLearningPermitFileName(appReferenceNo) })
                // A successful response can still fail inside validateResultAndDownloadPdfFile,
                // and that failure also goes to the bottom sheet.
                if (downloadResult !is NetworkResult.Success) {
                    updateErrorState(downloadResult.asErrorEntity(), isShowErrorBottomSheet = true)
                }
            } else {
                updateErrorState(downloadPermitResponse.asErrorEntity(), isShowErrorBottomSheet = true)
            }
        }
    }
}
