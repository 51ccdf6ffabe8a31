/*
 * Payment-method step of the learning-permit journey, built on the generic payment-methods screen.
 * The generic view model tracks which method the user selects. The injected payment view model
 * sends the payment request, built from the summary data and the guest auth. When a success
 * response carries a URL and a method is selected, both go to onClickNextButton for the web-view
 * step.
 */
package com.cysaria.vldl.learningPermits.payment.methods

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsScreen
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsViewModel
import com.cysaria.common.payment.paymentMethods.PaymentMethodsUiState
import com.cysaria.vldl.common.DrivingLicensePaymentViewModel
import com.cysaria.vldl.learningPermits.paymentSummary.DrivingLearningPermitsPaymentSummaryData
import com.cysaria.vldl.network.model.DriverLicensePaymentRequestBody

@Composable
fun DrivingLearningPermitsPaymentMethodsScreen(
    paymentSummaryData: DrivingLearningPermitsPaymentSummaryData,
    guestLicensingAuth: LicensingAuth?,
    onClickBackButton: () -> Unit,
    onClickNextButton: (
        paymentMethodsData: DrivingLearningPermitsPaymentMethodsData
    ) -> Unit,
    viewModel: DrivingLicensePaymentViewModel = hiltViewModel(),
) {
    // This is a separate view model from the viewModel parameter; it owns the selection state read
    // below.
    val paymentMethodsViewModel: GenericPaymentMethodsViewModel = hiltViewModel()
    val state by paymentMethodsViewModel.uiState.collectAsState()
    // The remember keyed on the selection caches that same value. The success callback below is
    // rebuilt whenever it changes, so it never captures a stale method.
    val method = remember(state.selectedPaymentMethod) { state.selectedPaymentMethod }
    // The displayed total and the request amount both come from paymentSummaryData.totalAmount.
    // The request also uses the DRIVING_LEARNING_PERMIT journey type and the summary's reference
    // numbers.
    GenericPaymentMethodsScreen(
        model = paymentMethodsViewModel,
        paymentMethodsUiState = PaymentMethodsUiState(
            totalAmount = paymentSummaryData.totalAmount
        ),
        onNavigateUp = onClickBackButton,
        createSendForPaymentRequest = {
            viewModel.createSendForPaymentRequest(
                licensingAuth = guestLicensingAuth,
                requestBody = DriverLicensePaymentRequestBody.SendForPaymentRequest(
                    journeyType = DriverLicenseJourneyType.DRIVING_LEARNING_PERMIT.journeyType,
                    journeyRefNo = paymentSummaryData.journeyRefNo,
                    invoiceNumber = paymentSummaryData.invoiceNumber,
                    rtaPaymentReference = paymentSummaryData.rtaPaymentReference,
                    amount = paymentSummaryData.totalAmount,
                )
            )
        },
        onSuccessResponseState = remember(method, onClickNextButton) {
            { response ->
                response.url?.let { url ->
                    method?.let {
                        // Reached only when both response.url and the selected method are
                        // non-null; otherwise the success response is dropped and no navigation
                        // happens.
                        onClickNextButton(
                            DrivingLearningPermitsPaymentMethodsData(
                                webViewUrl = url,
                                paymentMethod = it
                            )
                        )
                    }
                }
            }
        }
    )
}
