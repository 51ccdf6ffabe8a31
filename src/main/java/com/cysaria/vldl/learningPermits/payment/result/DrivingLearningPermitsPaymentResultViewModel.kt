/*
 * Lets the user download a payment receipt or a driving learning permit certificate as a PDF, then
 * save and share it. Both download methods follow the same path. They ignore the call while a
 * download is loading, set loading and clear the old error, and collect a repository flow. Each
 * emission is passed through validateResultAndDownloadPdfFile, which writes the PDF. Then loading
 * is cleared, and an error bottom sheet is shown only when the mapped result is an Error.
 */
package com.cysaria.vldl.learningPermits.payment.result

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.downloadCertificate.DownloadCertificatePdfRequestBody
import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.unKnownError
import com.cysaria.common.repository.DriverLicenseCommonRepository
import com.cysaria.common.utils.getCertificateFileName
import com.cysaria.common.utils.getPaymentReceiptFileName
import com.cysaria.common.utils.shareAndSavePdf
import com.cysaria.vldl.repository.PaymentRepository
import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Both repositories are Lazy, so each is built only at its first get() inside a download call.
 */
class DrivingLearningPermitsPaymentResultViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val paymentRepository: Lazy<PaymentRepository>,
    private val commonRepository: Lazy<DriverLicenseCommonRepository>
) : ViewModel() {

    private val _uiState = MutableStateFlow(DrivingLearningPermitsPaymentResultUiState())
    val uiState: StateFlow<DrivingLearningPermitsPaymentResultUiState> = _uiState.asStateFlow()

    private fun updateLoadingState(isLoading: Boolean) {
        _uiState.update {
            it.copy(isLoading = isLoading)
        }
    }

    /**
     * Sets the error and the sheet visibility in one update, so observers never see one changed
     * without the other.
     */
    private fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiState.update {
            it.copy(errorEntity = errorEntity, isShowErrorBottomSheet = isShowErrorBottomSheet)
        }
    }

    /**
     * Hides the bottom sheet but keeps errorEntity as it is.
     */
    fun resetIsShowErrorBottomSheet() {
        updateErrorState(uiState.value.errorEntity, false)
    }

    fun downloadPaymentReceiptPdfFile(
        rtaPaymentReference: String,
        guestLicensingAuth: LicensingAuth?
    ) {
        // Drops a second tap while a download is in flight. This keeps two PDFs from being saved
        // at once.
        if (uiState.value.isLoading) {
            return
        }

        updateLoadingState(isLoading = true)
        // Clears the previous error so a stale sheet does not reappear during the new request.
        updateErrorState(null, false)

        viewModelScope.launch {
            // A null guestLicensingAuth sends both the auth type and the payload as null.
            paymentRepository.get().getReceiptRenewVL(
                guestLicensingAuth?.licensingAuthType,
                guestLicensingAuth?.licensingAuthJsonPayload,
                rtaPaymentReference
            )
                .map { result ->
                    validateResultAndDownloadPdfFile(result, { it.data?.receipt }, {
                        // The file name is built only when a non-empty receipt is present.
                        getPaymentReceiptFileName()
                    })
                }
                .collect { result ->
                    updateLoadingState(isLoading = false)
                    // Loading is cleared on every emission. Success ends quietly, and only Error
                    // raises the sheet.
                    if (result is NetworkResult.Error) {
                        updateErrorState(result.asErrorEntity(), true)
                    }
                }
        }
    }

    fun downloadDriverCertificatePdfFile(
        rtaPaymentReference: String,
        guestLicensingAuth: LicensingAuth?
    ) {
        if (uiState.value.isLoading) {
            return
        }

        updateLoadingState(isLoading = true)
        updateErrorState(null, false)
        viewModelScope.launch {
            // The certificate is requested with the DRIVING_LEARNING_PERMIT service code and the
            // payment reference.
            commonRepository.get().createDriverLicenseDownloadCertificateRequest(
                guestLicensingAuth,
                DownloadCertificatePdfRequestBody(
                    DriverLicenseJourneyType.DRIVING_LEARNING_PERMIT.serviceCode,
                    rtaPaymentReference
                )
            )
                .map { result ->
                    validateResultAndDownloadPdfFile(result, { it.data }, {
                        getCertificateFileName(rtaPaymentReference)
                    })
                }
                .collect { result ->
                    updateLoadingState(isLoading = false)
                    if (result is NetworkResult.Error) {
                        updateErrorState(result.asErrorEntity(), true)
                    }
                }
        }
    }

    /**
     * Turns a Success into unKnownError when the extracted base64 is null or empty, or when
     * shareAndSavePdf returns false. Any other result is returned unchanged. For example, a
     * Success whose receipt is "" becomes an Error, so the caller shows the sheet.
     */
    private suspend fun <T> validateResultAndDownloadPdfFile(
        result: NetworkResult<T>,
        receiptBase64: (NetworkResult.Success<T>) -> String?,
        fileName: () -> String
    ): NetworkResult<T> {
        return if (result is NetworkResult.Success) {
            val receipt = receiptBase64(result)
            if (receipt.isNullOrEmpty()) {
                unKnownError()
            } else {
                if (shareAndSavePdf(receipt, context, fileName()))
                    result
                else unKnownError()
            }
        } else result
    }
}
