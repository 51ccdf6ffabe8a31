/*
 * Shows the payment-method step of the driver experience certificate journey by wrapping the
 * shared generic payment methods screen. The selected method is read from a Hilt-provided generic
 * view model's state, while the payment request is built from the summary data and sent through
 * the driving license payment view model. When the generic screen reports a successful response,
 * its URL and the current selection are passed on through the next-button callback.
 */
package com.cysaria.vldl.driverExperience.payment.methods

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel

import com.cysaria.common.dao.payment.CreatePaymentResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsScreen
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsViewModel
import com.cysaria.common.payment.paymentMethods.PaymentMethodsUiState
import com.cysaria.vldl.common.DrivingLicensePaymentViewModel
import com.cysaria.vldl.driverExperience.paymentSummary.DriverExperiencePaymentSummaryData
import com.cysaria.vldl.network.model.DriverLicensePaymentRequestBody

import kotlinx.coroutines.flow.Flow

@Composable
fun DriverExperiencePaymentMethodsScreen(
    paymentSummaryData: DriverExperiencePaymentSummaryData,
    guestLicensingAuth: LicensingAuth?,
    onClickBackButton: () -> Unit,
    onClickNextButton: (DriverExperiencePaymentMethodsData) -> Unit,
    viewModel: DrivingLicensePaymentViewModel = hiltViewModel(),
) {
    // The selection lives in this separate view model, which is also handed to the generic screen
    // as its model.
    val paymentMethodsViewModel: GenericPaymentMethodsViewModel = hiltViewModel()
    val paymentMethodsUiState by paymentMethodsViewModel.uiState.collectAsState()
    val selectedPaymentMethod =
        remember(paymentMethodsUiState.selectedPaymentMethod) { paymentMethodsUiState.selectedPaymentMethod }

    // Only the total amount is set here; every other state field keeps its default.
    val uiState = PaymentMethodsUiState(
        totalAmount = paymentSummaryData.totalAmount,
    )

    // Builds a fresh request flow on each call; the guest auth is passed as given, including when
    // it is null.
    val onPay: () -> Flow<NetworkResult<CreatePaymentResponse>> = {
        viewModel.createSendForPaymentRequest(
            licensingAuth = guestLicensingAuth,
            requestBody = DriverLicensePaymentRequestBody.SendForPaymentRequest(
                journeyType = DriverLicenseJourneyType.DRIVER_EXPERIENCE_CERTIFICATE.journeyType,
                journeyRefNo = paymentSummaryData.journeyRefNo,
                invoiceNumber = paymentSummaryData.invoiceNumber,
                rtaPaymentReference = paymentSummaryData.rtaPaymentReference,
                amount = paymentSummaryData.totalAmount,
            ),
        )
    }
    // Keyed on the selection so the callback sees the latest chosen method rather than the one
    // from an earlier composition.
    val onNext = remember(selectedPaymentMethod, onClickNextButton) {
        { response: CreatePaymentResponse ->
            val url = response.url
            // If the response has no URL or nothing is selected, the callback does nothing and no
            // navigation happens.
            if (url != null && selectedPaymentMethod != null) {
                onClickNextButton(
                    DriverExperiencePaymentMethodsData(
                        webViewUrl = url,
                        paymentMethod = selectedPaymentMethod,
                    ),
                )
            }
        }
    }

    GenericPaymentMethodsScreen(
        model = paymentMethodsViewModel,
        paymentMethodsUiState = uiState,
        onNavigateUp = onClickBackButton,
        createSendForPaymentRequest = onPay,
        onSuccessResponseState = onNext
    )
}
