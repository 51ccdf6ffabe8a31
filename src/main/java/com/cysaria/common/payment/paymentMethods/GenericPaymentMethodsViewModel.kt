/*
 * Keeps the payment-method screen state in one StateFlow and changes it only through copy-based
 * updates. Callers seed the state, record the user's selection and start a payment request. A
 * request turns the loader on and clears any error, then collects the supplied flow. Each result
 * turns the loader off and either passes its data to the caller's callback or opens the error
 * bottom sheet.
 */
package com.cysaria.common.payment.paymentMethods

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class GenericPaymentMethodsViewModel @Inject constructor() : ViewModel() {

    /**
     * Every write goes through update, so each change is made atomically on a copy of the current
     * state.
     */
    private val _uiState = MutableStateFlow(PaymentMethodsUiState())
    val uiState: StateFlow<PaymentMethodsUiState> = _uiState.asStateFlow()

    /**
     * To initialize UI and data states from outside this ViewModel
     * @param uiState state to be set
     */
    internal fun updatePaymentMethodsUiState(uiState: PaymentMethodsUiState) {
        // Replaces the whole state, so any loader, error or selection values set earlier are
        // dropped.
        _uiState.update { uiState }
    }

    private fun updateLoadingState(isLoading: Boolean) {
        _uiState.update { currentUiState ->
            currentUiState.copy(showLoader = isLoading)
        }
    }

    private fun updateErrorState(
        errorEntity: ErrorEntity?,
        isShowErrorBottomSheet: Boolean
    ) {
        _uiState.update { currentUiState ->
            currentUiState.copy(
                isShowErrorBottomSheet = isShowErrorBottomSheet,
                errorEntity = errorEntity
            )
        }
    }

    /**
     * Hides the sheet but keeps the error entity, so the last error can still be read from the
     * state.
     */
    fun resetIsShowErrorBottomSheet() {
        updateErrorState(
            errorEntity = uiState.value.errorEntity,
            isShowErrorBottomSheet = false
        )
    }

    /**
     * Handles user selection of a [PaymentMethod].
     */
    internal fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
        // Choosing the same method again does not change the state.
        if (uiState.value.selectedPaymentMethod != paymentMethod) {
            _uiState.update { currentUiState ->
                currentUiState.copy(selectedPaymentMethod = paymentMethod)
            }
        }
    }

    /**
     * Sends a request to initiate payment and handles the resulting UI state updates.
     */
    internal fun <Response> callSendToPaymentApi(
        createSendForPaymentRequest: () -> Flow<NetworkResult<Response>>,
        onSuccessResponseState: suspend (Response) -> Unit
    ) {
        // Set before launching so the loader shows at once, and any old error is cleared so a
        // stale sheet does not stay open during the new request.
        updateLoadingState(true)
        updateErrorState(
            errorEntity = null,
            isShowErrorBottomSheet = false
        )

        viewModelScope.launch {
            createSendForPaymentRequest()
                .collect { result ->
                    updateLoadingState(isLoading = false)
                    // Every emission turns the loader off, and any result that is not Success is
                    // shown as an error through asErrorEntity.
                    when (result) {
                        is NetworkResult.Success -> {
                            // The callback runs inside the collector, so the next emission waits
                            // until it returns.
                            onSuccessResponseState(result.dataModel)
                        }

                        else -> {
                            updateErrorState(
                                errorEntity = result.asErrorEntity(),
                                isShowErrorBottomSheet = true
                            )
                        }
                    }
                }
        }
    }


}
