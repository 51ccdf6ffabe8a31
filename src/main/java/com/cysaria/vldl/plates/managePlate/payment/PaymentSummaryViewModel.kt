/*
 * Drives the payment summary screen by keeping a PaymentSummaryStates in a StateFlow that the UI
 * observes. setController must be called first: it stores the NavController that onClickContinue
 * navigates with and copies any payment summary held in TransferServiceManager into the state.
 * Callers switch the loading flag directly. handleErrorResponse turns a raw response into a shown
 * error sheet, and resetErrorState hides it again.
 */
package com.cysaria.vldl.plates.managePlate.payment

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.navigation.plates.managePlate.RenewReservedPaymentOptionRoute
import com.cysaria.vldl.plates.utils.ErrorUtils
import com.cysaria.vldl.plates.utils.TransferServiceManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PaymentSummaryViewModel @Inject constructor() : ViewModel() {

    /**
     * Reading this before setController throws UninitializedPropertyAccessException, so
     * onClickContinue depends on that call having happened.
     */
    lateinit var navController: NavController
    private val _uiState = MutableStateFlow(PaymentSummaryStates())
    val uiState: StateFlow<PaymentSummaryStates> = _uiState

    fun setController(controller: NavController) {
        navController = controller
        updateStateFromSingleton()
    }

    private fun updateStateFromSingleton() {
        val transferData = TransferServiceManager.paymentSummary
        // If the singleton holds null, the state keeps its default empty PaymentSummaryArgument.
        transferData?.let { data ->
            updateUiState { currentState ->
                currentState.copy(
                    paymentSummaryArgument = data,
                )
            }
        }
    }

    fun setLoading(isLoading: Boolean) {
        updateUiState { currentState ->
            currentState.copy(isLoading = isLoading)
        }
    }

    fun handleErrorResponse(networkResponse: String) {
        val errorMessage = ErrorUtils.parseErrorMessage(networkResponse)
        updateUiState { currentState ->
            currentState.copy(
                isLoading = false,
                errorEntity = ErrorEntity(
                    errorMessage = errorMessage
                ),
                isShowErrorBottomSheet = true,
            )
        }
    }

    fun resetErrorState() {
        updateUiState { currentState ->
            currentState.copy(
                isShowErrorBottomSheet = false,
                errorEntity = null
            )
        }
    }


    private fun updateUiState(update: (PaymentSummaryStates) -> PaymentSummaryStates) {
        _uiState.value = update(_uiState.value)
    }

    fun onClickContinue() {
        RenewReservedPaymentOptionRoute.navigateTo(navController)
    }



}
