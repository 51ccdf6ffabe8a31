/*
 * Shows the payment-method step for changing a permit category by wrapping the shared generic
 * payment methods screen. The generic view model holds the user's selection, and the driving
 * licence view model builds the payment request from the screen's extra. A response URL plus the
 * current selection are passed on to onClickNextButton.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.methods

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.cysaria.common.dao.payment.CreatePaymentResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.payment.common.CommonPaymentMethodsData
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsScreen
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsViewModel
import com.cysaria.common.payment.paymentMethods.PaymentMethodsUiState
import com.cysaria.vldl.common.DrivingLicensePaymentViewModel
import com.cysaria.vldl.network.model.toSendForPaymentRequest

import kotlinx.coroutines.flow.Flow

@Composable
internal fun ModifyPermitCategoryPaymentMethodsScreen(
    extra: ModifyPermitCategoryPaymentMethodsScreenExtra,
    onClickBackButton: () -> Unit,
    onClickNextButton: (CommonPaymentMethodsData) -> Unit
) {
    val drivingLicensePaymentViewModel: DrivingLicensePaymentViewModel = hiltViewModel()
    val viewModel: GenericPaymentMethodsViewModel = hiltViewModel()

    // collectAsState turns the view model's uiState flow into State, so this composable recomposes
    // when the selection changes.
    val state = viewModel.uiState.collectAsState()

    // It is read through a State delegate, so the remembered onPaymentResponse lambda sees the
    // latest selection even though its only key is onClickNextButton.
    val paymentMethodsState by rememberUpdatedState(newValue = state.value.selectedPaymentMethod)

    // This is rebuilt on every recomposition and carries only the total amount from the invoice
    // summary.
    val paymentMethodsUiState = PaymentMethodsUiState(
        totalAmount = extra.invoiceSummaryData.totalAmount
    )

    // This is a factory, not a flow: no request is built until the generic screen invokes it, and
    // it is recreated only when extra or the view model changes.
    val paymentRequest: () -> Flow<NetworkResult<CreatePaymentResponse>> =
        remember(extra, drivingLicensePaymentViewModel) {
            {
                drivingLicensePaymentViewModel.createSendForPaymentRequest(
                    extra.guestLicensingAuth,
                    extra.invoiceSummaryData.toSendForPaymentRequest()
                )
            }
        }

    // Proceeds only when both the payment URL and a selected payment method are present
    val onPaymentResponse: (CreatePaymentResponse) -> Unit = remember(onClickNextButton) {
        { response: CreatePaymentResponse ->
            response.url?.let { url ->
                paymentMethodsState?.let { paymentMethodsState ->
                    onClickNextButton.invoke(
                        CommonPaymentMethodsData(
                            paymentWebViewUrl = url,
                            paymentMethodsState
                        )
                    )
                }
            }
        }
    }

    // Back navigation is passed straight through, while the request factory and response handler
    // are handed to the generic screen to invoke.
    GenericPaymentMethodsScreen(
        model = viewModel,
        paymentMethodsUiState = paymentMethodsUiState,
        onNavigateUp = onClickBackButton,
        createSendForPaymentRequest = paymentRequest,
        onSuccessResponseState = onPaymentResponse
    )
}
