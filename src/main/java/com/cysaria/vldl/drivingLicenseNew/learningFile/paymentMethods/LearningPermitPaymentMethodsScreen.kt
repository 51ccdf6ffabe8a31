/*
 * Shows the shared payment-methods screen for a learning-permit invoice and passes on its result.
 * The generic view model holds the chosen method. The driving-license payment view model builds
 * the payment request from the invoice summary and the optional guest auth. When the response has
 * both a URL and a selected method, they go to onClickNextButton together; otherwise nothing
 * happens.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.paymentMethods

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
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
fun LearningPermitPaymentMethodsScreen(
    extra: LearningPermitPaymentMethodsScreenExtra,
    onClickBackButton: () -> Unit,
    onClickNextButton: (paymentMethodsData: CommonPaymentMethodsData) -> Unit,
) {
    val drivingLicensePaymentViewModel: DrivingLicensePaymentViewModel = hiltViewModel()
    val genericPaymentMethodsViewModel: GenericPaymentMethodsViewModel = hiltViewModel()
    // Wrapping the collected selection in rememberUpdatedState lets the success callback read the
    // latest chosen method at call time, not the value captured when the lambda was built.
    val selectedPaymentMethod = rememberUpdatedState(
        genericPaymentMethodsViewModel.uiState.collectAsState().value.selectedPaymentMethod,
    )
    // The generic screen gets only the total amount as its initial UI state, plus the lambda that
    // builds the payment request.
    GenericPaymentMethodsScreen(
        model = genericPaymentMethodsViewModel,
        paymentMethodsUiState = PaymentMethodsUiState(
            totalAmount = extra.invoiceSummaryData.totalAmount,
        ),
        onNavigateUp = onClickBackButton,
        createSendForPaymentRequest = {
            drivingLicensePaymentViewModel.createSendForPaymentRequest(
                extra.guestLicensingAuth,
                extra.invoiceSummaryData.toSendForPaymentRequest()
            )
        },
        onSuccessResponseState = { response: CreatePaymentResponse ->
            // Proceed only when both a payment URL and a selected payment method are available
            onClickNextButton.invoke(
                CommonPaymentMethodsData(
                    paymentWebViewUrl = response.url ?: return@GenericPaymentMethodsScreen,
                    selectedPaymentMethod = selectedPaymentMethod.value ?: return@GenericPaymentMethodsScreen
                )
            )
        }
    )
}
