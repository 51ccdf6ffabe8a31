/*
 * Shows the shared payment-method picker for a fine and connects it to fines-specific payment
 * creation. The generic screen calls onPayRequest to send a payment request built from the invoice
 * summary. On a successful response it calls onClickNext, which passes the response URL and the
 * current selection to onClickNextButton.
 */
package com.cysaria.services.fines.payment.methods

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel

import com.cysaria.common.dao.payment.CreatePaymentResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsScreen
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsViewModel
import com.cysaria.common.payment.paymentMethods.PaymentMethodsUiState
import com.cysaria.services.common.FinesPaymentViewModel
import com.cysaria.services.network.model.FinesPaymentRequestBody

import kotlinx.coroutines.flow.Flow

@Composable
fun FinesPaymentMethodsScreen(
    extra: FinesPaymentMethodsScreenExtra,
    onClickBackButton: () -> Unit,
    onClickNextButton: (BlackPointFinesPaymentMethodsData) -> Unit
) {
    // Used only inside onPayRequest, so no request is built until the generic screen invokes it.
    val sharedFinesPaymentViewModel = hiltViewModel<FinesPaymentViewModel>()
    val genericPaymentMethodsViewModel = hiltViewModel<GenericPaymentMethodsViewModel>()
    val selectedPaymentMethod by genericPaymentMethodsViewModel.uiState.collectAsState()
    // Built again on every recomposition; only the total is filled in from the invoice summary.
    val uiState = PaymentMethodsUiState(
        totalAmount = extra.invoiceSummaryData.totalAmount
    )
    val onPayRequest: () -> Flow<NetworkResult<CreatePaymentResponse>> = {
        sharedFinesPaymentViewModel.createSendForPaymentRequest(
            extra.isBlackPointFine,
            FinesPaymentRequestBody.SendForPaymentRequest(
                amount = extra.invoiceSummaryData.totalAmount,
                applicationRefNo = extra.invoiceSummaryData.applicationRefNo,
                rtaPaymentReference = extra.invoiceSummaryData.rtaPaymentReference
            )
        )
    }
    // rememberUpdatedState keeps one State object across recompositions that always holds the
    // latest selection. The remembered lambda below reads through it, so it sees the current
    // method rather than the one captured at creation.
    val finesSelectedPaymentMethodState = rememberUpdatedState(newValue = selectedPaymentMethod.selectedPaymentMethod)
    val finesSelectedPaymentMethod by finesSelectedPaymentMethodState
    // The State holder never changes, so this lambda is rebuilt only when onClickNextButton
    // changes.
    val onClickNext: (CreatePaymentResponse) -> Unit = remember(
        onClickNextButton,
        finesSelectedPaymentMethodState
    ) {
        { initiatePaymentResponse ->
            val selectedPaymentMethod = finesSelectedPaymentMethod
            val paymentWebViewUrl = initiatePaymentResponse.url
            // If the response has no URL or no method is selected, the success is silently dropped
            // and nothing navigates.
            if (paymentWebViewUrl != null && selectedPaymentMethod != null) {
                onClickNextButton(
                    BlackPointFinesPaymentMethodsData(
                        paymentWebViewUrl,
                        selectedPaymentMethod,
                    )
                )
            }
        }
    }
    GenericPaymentMethodsScreen(
        model = genericPaymentMethodsViewModel,
        paymentMethodsUiState = uiState,
        onNavigateUp = onClickBackButton,
        createSendForPaymentRequest = onPayRequest,
        onSuccessResponseState = onClickNext
    )
}
