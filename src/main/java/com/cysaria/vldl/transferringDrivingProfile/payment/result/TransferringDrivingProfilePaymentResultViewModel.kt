/*
 * Drives the payment result screen: it fetches a payment receipt or a driver certificate as a
 * base64 PDF, saves and shares it through shareAndSavePdf, and loads the new driver licence card
 * details. All screen state sits in one MutableStateFlow. That flow is read by the UI as uiState
 * and is also handed to CommonUiStateHandler, whose resetErrorAndShowLoading, updateLoadingState
 * and updateErrorState helpers change its common loading and error fields. The two downloads share
 * the common loading flag as a guard, while the card request uses its own flag and its cached
 * model.
 */
package com.cysaria.vldl.transferringDrivingProfile.payment.result

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.downloadCertificate.DownloadCertificatePdfRequestBody
import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.unKnownError
import com.cysaria.common.repository.DriverLicenseCommonRepository
import com.cysaria.common.utils.getCertificateFileName
import com.cysaria.common.utils.getPaymentReceiptFileName
import com.cysaria.common.utils.shareAndSavePdf
import com.cysaria.navigation.doc.MyDocsMainScreenNavRoute
import com.cysaria.vldl.repository.PaymentRepository
import com.cysaria.vldl.repository.TransferringDrivingProfileRepository
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Each dependency is a dagger Lazy, so a repository or route is only built when get() is first
 * called on it.
 */
@HiltViewModel
class TransferringDrivingProfilePaymentResultViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val paymentRepository: Lazy<PaymentRepository>,
    private val commonRepository: Lazy<DriverLicenseCommonRepository>,
    private val repository: Lazy<TransferringDrivingProfileRepository>,
    private val myDocsMainScreenNavRoute: Lazy<MyDocsMainScreenNavRoute>,
) : ViewModel(),
    CommonUiStateHandler {

    private val _uiState =
        MutableStateFlow(TransferringDrivingProfilePaymentResultUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Exposes the same flow that uiState reads, so the inherited loading and error helpers update
     * this screen's state directly.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    fun navigateToMyDocsScreen(navController: NavController) {
        myDocsMainScreenNavRoute.get().navigateTo(navController)
    }

    private fun updateIsDriverLicenseInfoLoadingState(isLoading: Boolean) {
        _uiState.update { state ->
            state.copy(isDriverLicenseInfoLoading = isLoading)
        }
    }

    fun downloadPaymentReceiptPdfFile(
        rtaPaymentReference: String,
        guestLicensingAuth: LicensingAuth?
    ) {
        // While a receipt or certificate download runs, further calls return at once; both
        // downloads check this one flag, so they can't overlap.
        if (uiState.value.commonUiState.isLoading) {
            return
        }
        resetErrorAndShowLoading()
        viewModelScope.launch {
            // With no guest auth, both auth fields are sent as null.
            val repoCall = paymentRepository.get().getReceiptRenewVL(
                licencingAuthType = guestLicensingAuth?.licensingAuthType,
                licencingAuthPayload = guestLicensingAuth?.licensingAuthJsonPayload,
                rtaPaymentRef = rtaPaymentReference
            ).map { result ->
                validateResultAndDownloadPdfFile(
                    result = result,
                    receiptBase64 = { it.data?.receipt },
                    fileName = { getPaymentReceiptFileName(rtaPaymentReference) }
                )
            }

            repoCall.collect { result ->
                updateLoadingState(isLoading = false)
                if (result is NetworkResult.Error) {
                    updateErrorState(
                        errorEntity = result.asErrorEntity(),
                        isShowErrorBottomSheet = true
                    )
                }
            }
        }
    }

    fun downloadDriverCertificatePdfFileForTransferringDriverLicenseToEmirates(
        rtaPaymentReference: String,
        guestLicensingAuth: LicensingAuth?

    ) {
        // The fixed journey type supplies the serviceCode placed in the certificate request body.
        downloadDriverCertificatePdfFile(
            rtaPaymentReference = rtaPaymentReference,
            guestLicensingAuth = guestLicensingAuth,
            journeyType = DriverLicenseJourneyType.TRANSFERRING_DRIVER_LICENSE_TO_OTHER_EMIRATE
        )
    }

    private fun downloadDriverCertificatePdfFile(
        rtaPaymentReference: String,
        guestLicensingAuth: LicensingAuth?,
        journeyType: DriverLicenseJourneyType
    ) {
        if (uiState.value.commonUiState.isLoading) {
            return
        }
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val repoCall =
                commonRepository.get().createDriverLicenseDownloadCertificateRequest(
                    guestLicensingAuth,
                    DownloadCertificatePdfRequestBody(
                        serviceCode = journeyType.serviceCode,
                        transactionIdOrRtaPaymentRef = rtaPaymentReference
                    )
                ).map { result ->
                    validateResultAndDownloadPdfFile(
                        result = result,
                        receiptBase64 = { it.data },
                        fileName = { getCertificateFileName(rtaPaymentReference) }

                    )
                }

            repoCall.collect { result ->
                updateLoadingState(isLoading = false)
                if (result is NetworkResult.Error) {
                    updateErrorState(
                        errorEntity = result.asErrorEntity(),
                        isShowErrorBottomSheet = true
                    )
                }
            }
        }
    }

    /**
     * Worked cases: Success with a null or "" payload gives unKnownError(). Success with a payload
     * that shareAndSavePdf saves returns the original result. A payload that fails to save gives
     * unKnownError(). Any non-Success result is returned unchanged without touching files.
     */
    private suspend fun <T> validateResultAndDownloadPdfFile(
        result: NetworkResult<T>,
        receiptBase64: (NetworkResult.Success<T>) -> String?,
        fileName: () -> String
    ): NetworkResult<T> {
        if (result is NetworkResult.Success) {
            val base64PDF = receiptBase64(result)
            return if (base64PDF.isNullOrEmpty()) {
                unKnownError()
            } else {
                if (shareAndSavePdf(
                        base64Image = base64PDF,
                        context = context,
                        fileName = fileName()
                    )
                ) {
                    result
                } else {
                    unKnownError()
                }
            }
        } else {
            return result
        }
    }

    fun getNewDriverLicenseCardInfo(guestLicensingAuth: LicensingAuth?) {
        // Once a card model is stored, later calls do nothing, so it is fetched at most once.
        // After an error the model stays null, so a new call retries.
        if (uiState.value.isDriverLicenseInfoLoading || uiState.value.driverLicenseCardModel != null) return
        updateIsDriverLicenseInfoLoadingState(true)
        // Only the previous error is cleared. The common loading flag is left alone, so this
        // request can run alongside a download.
        updateErrorState(errorEntity = null, isShowErrorBottomSheet = false)
        viewModelScope.launch {
            val repoCall =
                repository.get().getNewDriverLicenseCardInfo(guestLicensingAuth)
            // The flag is cleared before branching, so both outcomes end the loading state.
            updateIsDriverLicenseInfoLoadingState(isLoading = false)
            when (repoCall) {
                is NetworkResult.Success -> {
                    // The model replaces any earlier value. A Success whose dataModel is null
                    // leaves the guard open for another call.
                    _uiState.update { state ->
                        state.copy(
                            driverLicenseCardModel = repoCall.dataModel
                        )
                    }
                }

                is NetworkResult.Error -> {
                    updateErrorState(
                        errorEntity = repoCall.asErrorEntity(),
                        isShowErrorBottomSheet = true
                    )
                }

                // The repository gives only Success or Error here.
                else -> Unit
            }
        }
    }

}
