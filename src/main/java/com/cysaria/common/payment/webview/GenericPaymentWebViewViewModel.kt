/*
 * Runs confirm and cancel requests whose flows the caller builds, collecting them in
 * viewModelScope and keeping one MutableStateFlow of GenericPaymentWebViewUiState. A stored
 * payment token feeds the confirm request. Each result clears loading and is mapped to a
 * PaymentResultStatus for the caller or, for a failed cancel, to the error bottom sheet.
 */
package com.cysaria.common.payment.webview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.payment.common.PaymentResultStatus
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class GenericPaymentWebViewViewModel @Inject constructor() : ViewModel() {
    private val _uiState = MutableStateFlow(
        GenericPaymentWebViewUiState()
    )
    val uiState: StateFlow<GenericPaymentWebViewUiState> = _uiState

    internal fun updateLoadingState(isLoading: Boolean) {
        _uiState.update { it.copy(isLoading = isLoading) }
    }

    private fun updateErrorState(errorEntity: ErrorEntity?, isShowSheet: Boolean) {
        _uiState.update {
            val uiStateData = it
            // Writes the shared MutableState in place; update may rerun this lambda on contention,
            // which is harmless because the write is idempotent.
            uiStateData.isShowErrorBottomSheet.value = isShowSheet
            it.copy(errorEntity = errorEntity)
        }
    }

    internal fun updateIsShowCancelPaymentBottomSheet(isShowSheet: Boolean) {
        _uiState.update {
            val uiStateData = it
            uiStateData.isShowCancelPaymentBottomSheet.value = isShowSheet
            // Returning the same instance emits nothing from the StateFlow, so the change reaches
            // the UI only through the MutableState.
            it
        }
    }

    internal fun setPaymentToken(token: String?) {
        _uiState.update { it.copy(paymentToken = token) }
    }

    /**
     * Despite its name, onSuccessResponseState also receives PENDING and FAILED outcomes, and this
     * path never opens the error sheet.
     */
    fun <Response> callConfirmPaymentApi(
        createConfirmPaymentRequest: (PaymentRequestExtra) -> Flow<NetworkResult<Response>>,
        onSuccessResponseState: (PaymentResultStatus, Response?) -> Unit
    ) {
        updateLoadingState(true)
        // Clears any earlier error and hides its sheet before the new request starts.
        updateErrorState(null, false)
        viewModelScope.launch {
            // The token is read when the coroutine runs, so setPaymentToken must be called before
            // this; a null token is passed on as is.
            val confirmPaymentRequest = createConfirmPaymentRequest(
                PaymentRequestExtra(_uiState.value.paymentToken)
            )

            // Loading goes off on every emission, and a flow emitting several results calls the
            // callback once per result.
            confirmPaymentRequest.collect { networkResult ->
                updateLoadingState(false)

                if (networkResult is NetworkResult.Success) {
                    onSuccessResponseState(PaymentResultStatus.SUCCESS, networkResult.dataModel)
                } else if (networkResult is NetworkResult.EmptySuccess ||
                    networkResult is NetworkResult.Accepted ||
                    networkResult is NetworkResult.NoContent
                ) {
                    // Empty, Accepted and NoContent carry no body, so no response is passed.
                    onSuccessResponseState(PaymentResultStatus.SUCCESS, null)
                } else if (networkResult is NetworkResult.Error) {
                    // Only this error code counts as pending; an Error with any other code maps to
                    // FAILED.
                    if (networkResult.asErrorEntity().errorCode == "EPAY.PENDING_TRANSACTION") {
                        onSuccessResponseState(PaymentResultStatus.PENDING, null)
                    } else {
                        onSuccessResponseState(PaymentResultStatus.FAILED, null)
                    }
                } else {
                    // Any result type not matched above counts as a failed payment.
                    onSuccessResponseState(PaymentResultStatus.FAILED, null)
                }
            }
        }
    }

    /**
     * Unlike confirm, failures never reach the callback; they open the error sheet with their
     * ErrorEntity.
     */
    fun <Response> callCancelPaymentApi(
        createCancelPaymentRequest: () -> Flow<NetworkResult<Response>>,
        onSuccessResponseState: (Response?) -> Unit
    ) {
        updateLoadingState(true)
        updateErrorState(null, false)
        viewModelScope.launch {
            val cancelPaymentRequest = createCancelPaymentRequest()

            cancelPaymentRequest.collect { networkResult ->
                updateLoadingState(false)
                if (networkResult is NetworkResult.Success) {
                    onSuccessResponseState(networkResult.dataModel)
                } else if (networkResult is NetworkResult.EmptySuccess ||
                    networkResult is NetworkResult.Accepted ||
                    networkResult is NetworkResult.NoContent
                ) {
                    onSuccessResponseState(null)
                } else {
                    updateErrorState(
                        networkResult.asErrorEntity(), true
                    )
                }
            }
        }
    }
}
