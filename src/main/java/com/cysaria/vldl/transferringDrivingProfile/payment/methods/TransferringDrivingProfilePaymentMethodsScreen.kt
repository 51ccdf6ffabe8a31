/*
 * Shows the shared payment-methods screen for the driving-profile transfer and turns a successful
 * payment creation into navigation. The generic view model holds the method selection. The
 * driving-license payment view model sends a request built from the extra's invoice summary and
 * guest auth. On a CreatePaymentResponse, the callback pairs the response URL with the current
 * selection and hands both to onClickNextButton.
 */
package com.cysaria.vldl.transferringDrivingProfile.payment.methods

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel

import com.cysaria.common.dao.payment.CreatePaymentResponse
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsScreen
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsViewModel
import com.cysaria.common.payment.paymentMethods.PaymentMethodsUiState
import com.cysaria.vldl.common.DrivingLicensePaymentViewModel
import com.cysaria.vldl.network.model.DriverLicensePaymentRequestBody

@Composable
fun TransferringDrivingProfilePaymentMethodsScreen(
    extra: TransferringDrivingProfilePaymentMethodsScreenExtra,
    onClickBackButton: () -> Unit,
    onClickNextButton: (TransferringDrivingProfilePaymentMethodsData) -> Unit
) {
    val paymentViewModel = hiltViewModel<DrivingLicensePaymentViewModel>()
    val genericPaymentViewModel = hiltViewModel<GenericPaymentMethodsViewModel>()
    val genericPaymentUiState by genericPaymentViewModel.uiState.collectAsState()
    // Wrapped in rememberUpdatedState so the remembered success callback, kept across
    // recompositions, reads the latest selection instead of the one captured when it was created.
    val selectedPaymentMethodState = rememberUpdatedState(genericPaymentUiState.selectedPaymentMethod)

    // The send request sits in a lambda, so it is built and sent only when the generic screen
    // invokes it, not on each recomposition.
    GenericPaymentMethodsScreen(
        model = genericPaymentViewModel,
        paymentMethodsUiState = PaymentMethodsUiState(
            totalAmount = extra.invoiceSummaryData.totalAmount
        ),
        onNavigateUp = onClickBackButton,
        createSendForPaymentRequest = {
            paymentViewModel.createSendForPaymentRequest(
                extra.guestLicensingAuth,
                DriverLicensePaymentRequestBody.SendForPaymentRequest(
                    journeyType = extra.invoiceSummaryData.journeyType,
                    journeyRefNo = extra.invoiceSummaryData.journeyRefNo,
                    invoiceNumber = extra.invoiceSummaryData.invoiceNumber,
                    rtaPaymentReference = extra.invoiceSummaryData.rtaPaymentReference,
                    amount = extra.invoiceSummaryData.totalAmount,
                )
            )
        },
        onSuccessResponseState = remember(onClickNextButton, selectedPaymentMethodState) {
            { response: CreatePaymentResponse ->
                val url = response.url
                val paymentMethod = selectedPaymentMethodState.value
                // If the response has no URL or no method is selected, onClickNextButton is not
                // called and nothing is passed on.
                if (url != null && paymentMethod != null) {
                    onClickNextButton(TransferringDrivingProfilePaymentMethodsData(url, paymentMethod))
                }
            }
        }
    )
}
