/*
 * Shows the payment-method picker for a new driver licence by wrapping the shared generic
 * payment-methods screen. Two Hilt view models work together: the generic one holds the picked
 * method, and the driving-licence one builds the send-for-payment request from the invoice summary
 * and optional guest auth in the extra. When the payment call succeeds with a URL and a method is
 * picked, both are passed to the next step.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.payment.methods

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.cysaria.common.dao.payment.CreatePaymentResponse
import com.cysaria.common.payment.common.CommonPaymentMethodsData
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsScreen
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsViewModel
import com.cysaria.common.payment.paymentMethods.PaymentMethodsUiState
import com.cysaria.vldl.common.DrivingLicensePaymentViewModel
import com.cysaria.vldl.network.model.toSendForPaymentRequest

@Composable
fun NewDriverLicensePaymentMethodsScreen(
    extra: NewDriverLicensePaymentMethodsScreenExtra,
    onClickBackButton: () -> Unit,
    onClickNextButton: (CommonPaymentMethodsData) -> Unit,
) {
    // The licence-specific view model is used here only to build the send-for-payment request
    // below.
    val drivingLicenseViewModel: DrivingLicensePaymentViewModel = hiltViewModel()
    val viewModel: GenericPaymentMethodsViewModel = hiltViewModel()
    val uiState by viewModel.uiState.collectAsState()
    // Wrapping the selection this way lets the success callback read the selection current when
    // the response arrives, not the value from when the lambda was built.
    val selectedPaymentMethod by rememberUpdatedState(uiState.selectedPaymentMethod)
    val paymentMethodsUiState: PaymentMethodsUiState = PaymentMethodsUiState(
        totalAmount = extra.invoiceSummaryData.totalAmount,
    )
    GenericPaymentMethodsScreen(model = viewModel,
        paymentMethodsUiState = paymentMethodsUiState,
        onNavigateUp = onClickBackButton,
        createSendForPaymentRequest = {
            drivingLicenseViewModel.createSendForPaymentRequest(
                licensingAuth = extra.guestLicensingAuth,
                extra.invoiceSummaryData.toSendForPaymentRequest(),
            )
        },
        onSuccessResponseState = { response: CreatePaymentResponse ->
            response.url?.let { url ->
                selectedPaymentMethod?.let {
                    // Navigation happens only when the response carries a URL and a method is
                    // selected; otherwise the success result is dropped here.
                    onClickNextButton(
                        CommonPaymentMethodsData(
                            paymentWebViewUrl = url,
                            selectedPaymentMethod = selectedPaymentMethod!!,
                        ),
                    )
                }
            }
        }
    )
}
