/*
 * Shows the shared payment-method picker for a Dubai health invoice and passes the payment page
 * URL and chosen method onward. GenericPaymentMethodsViewModel holds the selection.
 * DrivingLicensePaymentViewModel builds the send-for-payment request from the invoice summary and
 * the optional guest auth.
 */
package com.cysaria.vldl.drivingLicenseNew.dubaiHealth.paymentMethods

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.cysaria.common.payment.common.CommonPaymentMethodsData
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsScreen
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsViewModel
import com.cysaria.common.payment.paymentMethods.PaymentMethodsUiState
import com.cysaria.vldl.common.DrivingLicensePaymentViewModel
import com.cysaria.vldl.network.model.toSendForPaymentRequest

@Composable
fun DubaiHealthPaymentMethodsScreen(
    extra: DubaiHealthPaymentMethodsScreenExtra,
    onClickBackButton: () -> Unit,
    onClickNextButton: (CommonPaymentMethodsData) -> Unit
) {
    val viewModel = hiltViewModel<DrivingLicensePaymentViewModel>()
    val methodsViewModel = hiltViewModel<GenericPaymentMethodsViewModel>()

    // The success lambda may run long after composition, so it reads this updated state to get the
    // current selection rather than the first one.
    val selectedPayment by rememberUpdatedState(methodsViewModel.uiState.collectAsState().value.selectedPaymentMethod)

    // Rebuilt on each recomposition, taking the total from the invoice summary.
    val paymentMethodsUiState = PaymentMethodsUiState(totalAmount = extra.invoiceSummaryData.totalAmount)

    GenericPaymentMethodsScreen(
        model = methodsViewModel,
        paymentMethodsUiState = paymentMethodsUiState,
        onNavigateUp = onClickBackButton,
        createSendForPaymentRequest = {
            viewModel.createSendForPaymentRequest(
                extra.guestLicensingAuth,
                extra.invoiceSummaryData.toSendForPaymentRequest()
            )
        },
        onSuccessResponseState = { response ->
            val url = response.url
            val method = selectedPayment
            if (url != null && method != null) {
                // Navigation happens only when both the URL and the selected method are non-null.
                // Otherwise the success response is dropped without any message.
                onClickNextButton(
                    CommonPaymentMethodsData(
                        paymentWebViewUrl = url,
                        method
                    )
                )
            }
        }
    )
}
