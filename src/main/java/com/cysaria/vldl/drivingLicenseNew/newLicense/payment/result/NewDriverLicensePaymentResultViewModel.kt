/*
 * Handles the receipt download on the new-licence payment result screen. It blocks repeat requests
 * while one is loading, asks the repository for the receipt, then saves it as a PDF. Any error is
 * reported into the shared UI state. That state lives in one MutableStateFlow: the screen reads it
 * through uiState, and the CommonUiStateHandler helpers write to it through mutableUiState. Each
 * download first clears the previous error and shows loading, and every collected result hides
 * loading again.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.payment.result

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.utils.getPaymentReceiptFileName
import com.cysaria.common.utils.validateResultAndDownloadPdfFile
import com.cysaria.vldl.repository.PaymentRepository
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

@HiltViewModel
class NewDriverLicensePaymentResultViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    private val paymentRepository: Lazy<PaymentRepository>,
) : ViewModel(), CommonUiStateHandler {

    private val _uiState = MutableStateFlow(NewDriverLicensePaymentResultUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Returns the same flow as uiState, so helpers such as resetErrorAndShowLoading and
     * updateErrorState change this screen's state.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    fun downloadPaymentReceiptPdfFile(
        rtaPaymentReference: String,
        guestLicensingAuth: LicensingAuth?
    ) {
        // Ignores calls while a download is still loading, so repeated taps do not start parallel
        // requests.
        if (uiState.value.commonUiState.isLoading.not()) {
            resetErrorAndShowLoading()
            viewModelScope.launch {
                // If guestLicensingAuth is null, both auth arguments are passed as null.
                paymentRepository.get().getReceiptRenewVL(
                    licencingAuthType = guestLicensingAuth?.licensingAuthType,
                    licencingAuthPayload = guestLicensingAuth?.licensingAuthJsonPayload,
                    rtaPaymentRef = rtaPaymentReference
                ).map { networkResult ->
                    validateResultAndDownloadPdfFile(
                        context = context,
                        networkResult = networkResult,
                        extractFileStringResponse = { it.receipt },
                        getFileName = { getPaymentReceiptFileName(rtaPaymentReference) }
                    )
                }.collect { networkResult ->
                    updateLoadingState(isLoading = false)
                    // Only errors reach the user, as a bottom sheet; a successful result just
                    // clears loading.
                    if (networkResult is NetworkResult.Error<*>) {
                        updateErrorState(
                            errorEntity = networkResult.asErrorEntity(),
                            isShowErrorBottomSheet = true
                        )
                    }
                }
            }
        }
    }
}
