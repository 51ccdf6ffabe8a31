/*
 * Downloads either a payment receipt or a driver experience certificate as a PDF for a payment
 * reference, then saves and shares it, reporting progress and failures through one observable UI
 * state. Each public download call sets the loading flag, clears any earlier error and collects a
 * repository flow. Each result in that flow passes through a shared step that turns the base64
 * payload into a saved file. The collector clears loading on each emission and, on an error,
 * stores the error entity and raises the error bottom sheet flag. The reset method later lowers
 * that flag while keeping the stored error.
 */
package com.cysaria.vldl.driverExperience.payment.result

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
import com.cysaria.vldl.dao.ReceiptResponse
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

class DriverExperiencePaymentResultViewModel @Inject constructor(
    @param:ApplicationContext
    private val context: Context,
    private val paymentRepository: Lazy<PaymentRepository>,
    private val commonRepository: Lazy<DriverLicenseCommonRepository>,
) : ViewModel() {
    /**
     * Only this class writes the state; the screen reads the read-only view exposed below it.
     */
    private val _uiState = MutableStateFlow(DriverExperiencePaymentResultUiState())
    val uiState: StateFlow<DriverExperiencePaymentResultUiState> = _uiState.asStateFlow()

    private fun updateLoadingState(isLoading: Boolean) {
        _uiState.update {
            it.copy(isLoading = isLoading)
        }
    }

    /**
     * Both fields change in one update, so observers never see a new error paired with a stale
     * sheet flag.
     */
    private fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiState.update {
            it.copy(
                errorEntity = errorEntity,
                isShowErrorBottomSheet = isShowErrorBottomSheet
            )
        }
    }

    fun resetIsShowErrorBottomSheet() {
        // The current error entity is kept so it stays available after the sheet is dismissed.
        updateErrorState(uiState.value.errorEntity, false)
    }

    // Saves and shares the base64 PDF of a successful result; a missing PDF or a failed save becomes an unknown error.
    private suspend fun <T> validateResultAndDownloadPdfFile(
        result: NetworkResult<T>,
        receiptBase64: (NetworkResult.Success<T>) -> String?,
        fileName: () -> String
    ): NetworkResult<T> {
        // Errors and other non-success results pass through unchanged, so the collector sees the
        // repository's own error.
        if (result !is NetworkResult.Success) {
            return result
        }
        val receipt = receiptBase64(result)
        // A null or empty payload counts as a failure even though the request itself succeeded.
        if (receipt.isNullOrEmpty()) return unKnownError()
        val shareAndSavePdf = shareAndSavePdf(
            base64Image = receipt,
            context = context,
            fileName = fileName()
        )
        if (!shareAndSavePdf) {
            return unKnownError()
        }
        return result
    }

    fun downloadPaymentReceiptPdfFile(
        rtaPaymentReference: String,
        guestLicensingAuth: LicensingAuth?
    ) {
        // A second call is ignored while any download of either kind is running, because both
        // kinds share one loading flag.
        if (uiState.value.isLoading) return
        updateLoadingState(true)
        // Clearing the error first keeps a stale bottom sheet from showing while this attempt
        // runs.
        updateErrorState(null, false)

        viewModelScope.launch {
            paymentRepository.get().getReceiptRenewVL(
                licencingAuthType = guestLicensingAuth?.licensingAuthType,
                licencingAuthPayload = guestLicensingAuth?.licensingAuthJsonPayload,
                rtaPaymentRef = rtaPaymentReference,
            ).map {
                // The PDF is written inside map, so loading stays set until the file has been
                // saved and shared, not just fetched.
                validateResultAndDownloadPdfFile(
                    result = it,
                    receiptBase64 = { result ->
                        result.data?.receipt
                    },
                    fileName = {
                        getPaymentReceiptFileName()
                    }
                )
            }.collect {
                // A success needs no state change here because the file was already handled
                // upstream.
                updateLoadingState(false)
                when (it) {
                    is NetworkResult.Error -> {
                        updateErrorState(it.asErrorEntity(), true)
                    }

                    else -> Unit
                }
            }
        }
    }

    fun downloadDriverCertificatePdfFile(
        rtaPaymentReference: String,
        guestLicensingAuth: LicensingAuth?
    ) {
        if (uiState.value.isLoading) return
        updateLoadingState(true)
        updateErrorState(null, false)

        viewModelScope.launch {
            // The certificate request sends the payment reference as its transaction identifier,
            // together with the driver experience certificate service code.
            commonRepository.get().createDriverLicenseDownloadCertificateRequest(
                guestLicensingAuth,
                DownloadCertificatePdfRequestBody(
                    serviceCode = DriverLicenseJourneyType.DRIVER_EXPERIENCE_CERTIFICATE.serviceCode,
                    transactionIdOrRtaPaymentRef = rtaPaymentReference,
                )
            ).map {
                // Here the response data itself is the base64 PDF, while the receipt download
                // reads the receipt field of its response.
                validateResultAndDownloadPdfFile(
                    result = it,
                    receiptBase64 = { result ->
                        result.data
                    },
                    fileName = {
                        getCertificateFileName(rtaPaymentReference)
                    }
                )
            }.collect {
                updateLoadingState(false)
                when (it) {
                    is NetworkResult.Error -> {
                        updateErrorState(it.asErrorEntity(), true)
                    }

                    else -> Unit
                }
            }
        }
    }
}
