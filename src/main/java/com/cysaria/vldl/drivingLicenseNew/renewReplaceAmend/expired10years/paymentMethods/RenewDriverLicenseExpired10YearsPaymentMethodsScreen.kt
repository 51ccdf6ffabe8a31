/*
 * Connects the expired-10-years renewal flow to the shared payment-methods screen. One Hilt view
 * model holds the generic method picker, and its state supplies the selected method. A second,
 * driving-licence payment view model builds the send-for-payment request from the extra's auth and
 * invoice summary. When the generic screen reports a success response, the response URL and the
 * selected method go forward through onClickNextButton.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.expired10years.paymentMethods

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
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
fun RenewDriverLicenseExpired10YearsPaymentMethodsScreen(
    extra: RenewDriverLicenseExpired10YearsPaymentMethodsScreenExtra,
    onClickBackButton: () -> Unit,
    onClickNextButton: (CommonPaymentMethodsData) -> Unit,
) {
    val drivingLicensePaymentViewModel = hiltViewModel<DrivingLicensePaymentViewModel>()
    val payMethodsViewModel = hiltViewModel<GenericPaymentMethodsViewModel>()
    val payMethodsUiState by payMethodsViewModel.uiState.collectAsState()
    // Wrapping the selection in rememberUpdatedState lets the remembered callback below always
    // read the latest choice without being rebuilt on every selection change.
    val selectedPaymentMethod = rememberUpdatedState(payMethodsUiState.selectedPaymentMethod)

    // Keyed on the view model and extra, so a different extra produces a new request lambda
    // instead of reusing stale auth or invoice data.
    val onSendForPayment =
        remember(drivingLicensePaymentViewModel, extra) {
            {
                drivingLicensePaymentViewModel.createSendForPaymentRequest(
                    extra.guestLicensingAuth,
                    extra.invoiceSummaryData.toSendForPaymentRequest()
                )
            }
        }

    // If the response has no URL or no method is selected yet, the callback does nothing and
    // navigation does not happen.
    val onNavigateTOWebView: (CreatePaymentResponse) -> Unit = remember(selectedPaymentMethod, onClickNextButton) {
        { response: CreatePaymentResponse ->
            response.url?.let { url ->
                selectedPaymentMethod.value?.let { selectedPaymentMethod ->
                    onClickNextButton(
                        CommonPaymentMethodsData(url, selectedPaymentMethod)
                    )
                }
            }
        }
    }

    GenericPaymentMethodsScreen(
        model = payMethodsViewModel,
        paymentMethodsUiState = PaymentMethodsUiState(totalAmount = extra.invoiceSummaryData.totalAmount),
        onNavigateUp = onClickBackButton,
        createSendForPaymentRequest = onSendForPayment,
        onSuccessResponseState = onNavigateTOWebView,
    )
}
