/*
 * Runs the payment result screen's two PDF downloads (the payment receipt and the vehicle
 * certificate) and the move to the documents screen. Each download checks and sets a shared
 * loading flag, clears any earlier error, then collects a repository flow in the view model scope.
 * Every emitted result goes through validateResultAndDownloadPdfFile, which saves and shares the
 * PDF on success, or turns an empty body or a failed save into an unknown error. The collector
 * then clears loading and, on an error, stores it with the error sheet shown. The repositories and
 * the navigation route are lazy and are only resolved when first used.
 */
package com.cysaria.vldl.vehicle_license_certificate.payment.result

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.downloadCertificate.DownloadCertificatePdfRequestBody
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleCertificateCode
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.unKnownError
import com.cysaria.common.repository.DriverLicenseCommonRepository
import com.cysaria.common.utils.getCertificateFileName
import com.cysaria.common.utils.getPaymentReceiptFileName
import com.cysaria.common.utils.shareAndSavePdf
import com.cysaria.navigation.doc.MyDocsMainScreenNavRoute
import com.cysaria.vldl.repository.PaymentRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class VehicleLicenseCertificatePaymentResultViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val paymentRepository: dagger.Lazy<PaymentRepository>,
    private val commonRepository: dagger.Lazy<DriverLicenseCommonRepository>,
    private val myDocsMainScreenNavRoute: dagger.Lazy<MyDocsMainScreenNavRoute>
) : ViewModel() {

    /**
     * All screen state lives in this one flow, and every change goes through update, so each write
     * copies the latest value instead of overwriting fields set elsewhere.
     */
    private val _uiState = MutableStateFlow(VehicleLicenseCertificatePaymentResultUiState())
    val uiState = _uiState.asStateFlow()

    private fun updateLoadingState(isLoading: Boolean) {
        _uiState.update { value -> value.copy(isLoading = isLoading) }
    }

    /**
     * Sets the error and the sheet visibility in one update, so callers can hide the sheet without
     * losing the error.
     */
    private fun updateErrorState(
        errorEntity: ErrorEntity?,
        isShowErrorBottomSheet: Boolean,
    ) {
        _uiState.update { value ->
            value.copy(
                errorEntity = errorEntity,
                isShowErrorBottomSheet = isShowErrorBottomSheet,
            )
        }
    }

    /**
     * Hides the sheet but keeps the last error entity in state.
     */
    fun resetIsShowErrorBottomSheet() {
        updateErrorState(uiState.value.errorEntity, false)
    }

    fun downloadPaymentReceiptPdfFile(
        rtaPaymentReference: String,
        guestLicensingAuth: LicensingAuth?,
    ) {
        // Both download kinds share isLoading, so a tap on either one is ignored while any
        // download is running.
        if (uiState.value.isLoading) return
        updateLoadingState(true)
        // Clears the previous error before a new attempt, so an old error sheet is not shown
        // again.
        updateErrorState(null, false)
        viewModelScope.launch {
            // Guest auth is optional; when it is null, both the auth type and the payload are
            // passed as null.
            paymentRepository.get().getReceiptRenewVL(
                guestLicensingAuth?.licensingAuthType,
                guestLicensingAuth?.licensingAuthJsonPayload,
                rtaPaymentReference
            ).map { result ->
                validateResultAndDownloadPdfFile(
                    result = result,
                    receiptBase64 = { it.data?.receipt },
                    fileName = { getPaymentReceiptFileName() },
                )
            }.collect { result ->
                updateLoadingState(false)
                // Only an Error result opens the sheet, including an error created by the
                // validation step from a successful but empty response.
                if (result is NetworkResult.Error) {
                    updateErrorState(result.asErrorEntity(), true)
                }
            }
        }
    }

    fun downloadVehicleCertificatePdfFile(
        rtaPaymentReference: String,
        guestLicensingAuth: LicensingAuth?,
        serviceCode: VehicleCertificateCode?,
    ) {
        // A null service code returns before any state changes, so no loading indicator or error
        // appears.
        if (serviceCode == null) return
        if (uiState.value.isLoading) return
        updateLoadingState(true)
        updateErrorState(null, false)
        viewModelScope.launch {
            // The service code string is parsed with toInt, so a value that is not a plain integer
            // throws inside this coroutine.
            commonRepository.get().createDriverLicenseDownloadCertificateRequest(
                guestLicensingAuth,
                DownloadCertificatePdfRequestBody(
                    serviceCode = serviceCode.serviceCode.toInt(),
                    transactionIdOrRtaPaymentRef = rtaPaymentReference
                )
            ).map { result ->
                validateResultAndDownloadPdfFile(
                    result = result,
                    receiptBase64 = { it.data },
                    fileName = { getCertificateFileName(rtaPaymentReference) },
                )
            }.collect { result ->
                updateLoadingState(false)
                if (result is NetworkResult.Error) {
                    updateErrorState(result.asErrorEntity(), true)
                }
            }
        }
    }

    /* Saves and shares the PDF of a successful result; a missing file or a failed save becomes an unknown error. */
    private suspend fun <T> validateResultAndDownloadPdfFile(
        result: NetworkResult<T>,
        receiptBase64: (NetworkResult.Success<T>) -> String?,
        fileName: () -> String,
    ): NetworkResult<T> {
        // Any result other than Success is returned unchanged for the collector to handle.
        if (result !is NetworkResult.Success) return result
        val base64 = receiptBase64.invoke(result)
        // A null or "" body counts as a failure, even when the call itself succeeded.
        if (base64.isNullOrEmpty()) return unKnownError()
        // fileName is only called here, after the body check passes, so no name is built for
        // failed results.
        val isDownloaded = shareAndSavePdf(base64, context, fileName())
        if (!isDownloaded) return unKnownError()
        return result
    }

    fun navigateToMyDocsScreen(navController: NavController) {
        // The route is resolved from its lazy holder only when navigation is requested.
        myDocsMainScreenNavRoute.get().navigateTo(navController)
    }
}
