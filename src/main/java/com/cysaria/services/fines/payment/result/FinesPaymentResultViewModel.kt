/*
 * Downloads a fine's payment receipt as a PDF and reports loading and error state to the screen
 * through one state flow. At construction it starts collecting the logged-in flag from the data
 * store. downloadPaymentReceiptPdfFile reads that flag to pick the logged-in or guest receipt
 * request, while black point fines always use their own request. The repository result then goes
 * to validateResultAndDownloadPdfFile, which takes the base64 receipt and passes it to
 * shareAndSavePdf. Loading is cleared as soon as the request returns, and a failure at either
 * stage shows an error bottom sheet.
 */
package com.cysaria.services.fines.payment.result

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.unKnownError
import com.cysaria.common.utils.getPaymentReceiptFileName
import com.cysaria.common.utils.shareAndSavePdf
import com.cysaria.services.repository.FinesRepository

import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FinesPaymentResultViewModel @Inject constructor(
    rtaDataStore: RtaDataStore,
    @ApplicationContext private val context: Context,
    private val finesRepository: Lazy<FinesRepository>
) : ViewModel(), CommonUiStateHandler {

    private val _uiState = MutableStateFlow(FinesPaymentResultUiState())
    /**
     * Exposes the same flow as _uiState to the CommonUiStateHandler side, so its loading and error
     * helpers work on this screen's state.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    val uiState: StateFlow<FinesPaymentResultUiState> = _uiState.asStateFlow()
    /**
     * Stays false until the data store flow emits, so a non-black-point download started before
     * then uses the guest request.
     */
    var isUserLoggedIn = false

    init {
        getUserType(rtaDataStore)
    }

    private fun getUserType(
        rtaDataStore: RtaDataStore
    ) {
        viewModelScope.launch {
            // The collect keeps running in viewModelScope until the flow completes or the
            // ViewModel is cleared, so later login changes also update the flag.
            rtaDataStore.getIsUserLoggedin().collect {
                isUserLoggedIn = it
            }
        }
    }

    fun downloadPaymentReceiptPdfFile(rtaPaymentReference: String, isBlackPointFine: Boolean) {
        // Ignores repeated calls while a request is still loading.
        if (uiState.value.commonUiState.isLoading) return
        resetErrorAndShowLoading()
        viewModelScope.launch {
            // For example, isBlackPointFine false with a logged-out user calls the guest receipt
            // request, while isBlackPointFine true ignores the login flag.
            val result = (if (!isBlackPointFine) {
                if (isUserLoggedIn) finesRepository.get()
                    .getPayableFineReceiptPayment(rtaPaymentReference)
                else finesRepository.get().getGuestPayableFineReceiptPayment(rtaPaymentReference)
            } else
                finesRepository.get().getBlackPointFineReceiptPayment(rtaPaymentReference))
                .also { updateLoadingState(isLoading = false) }

            if (result is NetworkResult.Success) {
                val downloadResult = validateResultAndDownloadPdfFile(
                    result = result,
                    receiptBase64 = { it.data?.receipt },
                    fileName = {
                        getPaymentReceiptFileName(
                            key = rtaPaymentReference
                        )
                    }
                )
                // Here result is already a success, so only a missing receipt or a failed save
                // reaches this error.
                if (downloadResult !is NetworkResult.Success) updateErrorState(
                    errorEntity = downloadResult.asErrorEntity(),
                    isShowErrorBottomSheet = true
                )
            } else {
                updateErrorState(
                    errorEntity = result.asErrorEntity(),
                    isShowErrorBottomSheet = true
                )
            }
        }
    }

    private suspend fun <T> validateResultAndDownloadPdfFile(
        result: NetworkResult<T>,
        receiptBase64: ((successResult: NetworkResult.Success<T>) -> String?),
        fileName: (() -> String),
    ): NetworkResult<T> {
        if (result !is NetworkResult.Success) return result
        val base64Receipt = receiptBase64(result)
        // A success with a null or empty receipt becomes an error instead of being saved.
        if (base64Receipt.isNullOrEmpty()) return unKnownError()
        val isDownloaded = shareAndSavePdf(
            base64Image = base64Receipt,
            context = context,
            fileName = fileName.invoke()
        )
        // Returns the original success when saving works, so the caller only needs to check the
        // result type.
        return if (isDownloaded) result else unKnownError()
    }

}
