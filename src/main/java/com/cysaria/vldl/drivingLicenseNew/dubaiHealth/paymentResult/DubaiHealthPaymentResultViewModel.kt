/*
 * Holds the payment result screen's state and downloads the payment receipt PDF for a given
 * payment reference. A download is skipped while one is already loading; otherwise errors are
 * reset, loading is shown, and the repository flow is collected. Each emitted result passes
 * through validateResultAndDownloadPdfFile, which reads the receipt field as the file content.
 * After each emission loading is cleared, and an error result opens the error bottom sheet. One
 * mutable flow backs both the read-only uiState and the common handler's mutableUiState.
 */
package com.cysaria.vldl.drivingLicenseNew.dubaiHealth.paymentResult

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
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class DubaiHealthPaymentResultViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val paymentRepository: Lazy<PaymentRepository>,
) : ViewModel(), CommonUiStateHandler {

    private val _uiState: MutableStateFlow<DubaiHealthPaymentResultUiState> =
        MutableStateFlow(DubaiHealthPaymentResultUiState())
    val uiState: StateFlow<DubaiHealthPaymentResultUiState> = _uiState.asStateFlow()

    /**
     * Gives the common handler the same flow, so its loading and error updates change this
     * screen's state.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    /**
     * Downloading payment receipt PDF file from API response
     *
     * @param rtaPaymentReference Payment reference of which user is downloading PDF receipt
     * @param guestLicensingAuth guest user licensing auth data
     */
    fun downloadPaymentReceiptPdfFile(
        rtaPaymentReference: String,
        guestLicensingAuth: LicensingAuth?,
    ) {
        // Ignores taps while a download is in flight, so repeated clicks do not start parallel
        // requests.
        if (uiState.value.commonUiState.isLoading) return

        resetErrorAndShowLoading()

        viewModelScope.launch {
            // The Lazy wrapper defers creating the repository until the first download; when
            // guestLicensingAuth is null, both auth arguments are sent as null.
            paymentRepository.get().getReceiptRenewVL(
                licencingAuthType = guestLicensingAuth?.licensingAuthType,
                licencingAuthPayload = guestLicensingAuth?.licensingAuthJsonPayload,
                rtaPaymentRef = rtaPaymentReference
            ).map { result ->
                validateResultAndDownloadPdfFile(
                    context = context,
                    networkResult = result,
                    extractFileStringResponse = { passResponse -> passResponse.receipt },
                    getFileName = { getPaymentReceiptFileName(rtaPaymentReference) }
                )
            }.collect { result ->
                updateLoadingState(false)

                // Only errors need handling here, because a successful result was already handled
                // inside the map step.
                if (result is NetworkResult.Error) {
                    updateErrorState(
                        errorEntity = result.asErrorEntity(),
                        isShowErrorBottomSheet = true
                    )
                }
            }
        }
    }

}
