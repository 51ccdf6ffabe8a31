/*
 * Lets the user choose how to pay for an international driving licence and opens the payment page
 * once a request succeeds. The public composable only supplies a back action that pops the
 * navigation stack, then delegates to the private overload. That overload gets two Hilt view
 * models, builds a send-for-payment request from the invoice summary and hands it to the shared
 * generic payment-methods screen. When the backend returns a payment URL and a method is selected,
 * the URL, the request and the delivery details are bundled into one extra for the web view route.
 */
package com.cysaria.vldl.international_driver_license.payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.dao.courier.SelectedAddress
import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsScreen
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsViewModel
import com.cysaria.common.payment.paymentMethods.PaymentMethodsUiState
import com.cysaria.vldl.common.DrivingLicensePaymentViewModel
import com.cysaria.vldl.navigation.international.InternationalDrivingLicensePaymentWebViewExtra
import com.cysaria.vldl.navigation.international.InternationalDrivingLicensePaymentWebViewScreenRoute
import com.cysaria.vldl.network.model.DriverLicensePaymentRequestBody

@Composable
fun InternationalDrivingLicensePaymentMethodsScreen(
    navController: NavController,
    auth: LicensingAuth?,
    paymentResponse: DrivingLicenseInvoiceSummaryResponse,
    centerCode: String,
    addressDetailsData: SelectedAddress,
    expectedDelivery: String?,
    email: String?
) {
    // Callers cannot choose the back behaviour; it is always a single pop of the navigation stack.
    InternationalDrivingLicensePaymentMethodsScreen(
        navController,
        auth,
        paymentResponse,
        centerCode,
        addressDetailsData,
        expectedDelivery,
        email,
        {navController.popBackStack()}
    )
}


@Composable
private fun InternationalDrivingLicensePaymentMethodsScreen(
    navController: NavController,
    auth: LicensingAuth?,
    paymentResponse: DrivingLicenseInvoiceSummaryResponse,
    centerCode: String,
    addressDetailsData: SelectedAddress,
    expectedDelivery: String?,
    email: String?,
    onClickBackButton: () -> Unit
) {
    // The driving-licence view model sends the payment request, while the generic one holds the
    // payment-method selection shown on screen.
    val viewModel: DrivingLicensePaymentViewModel = hiltViewModel()
    val paymentMethodsViewModel: GenericPaymentMethodsViewModel = hiltViewModel()
    val uiState = paymentMethodsViewModel.uiState.collectAsState()
    // Keyed on the selection, so the success callback reads whichever method was chosen at the
    // latest recomposition.
    val method = remember(uiState.value.selectedPaymentMethod) {
        uiState.value.selectedPaymentMethod
    }
    val deliveryDetails = paymentResponse
    // Missing invoice fields become empty strings and a missing total becomes 0.0, so the request
    // is always built; it is rebuilt on each recomposition.
    val paymentRequest = DriverLicensePaymentRequestBody.SendForPaymentRequest(
        DriverLicenseJourneyType.INTERNATIONAL_DRIVING_LICENSE_PAYMENT.journeyType,
        deliveryDetails.journeyRefNo.orEmpty(),
        deliveryDetails.invoiceNumber.orEmpty(),
        deliveryDetails.rtaPaymentReference.orEmpty(),
        deliveryDetails.totalAmountDue ?: 0.0
    )
    GenericPaymentMethodsScreen(
        model = paymentMethodsViewModel,
        paymentMethodsUiState = PaymentMethodsUiState(totalAmount = deliveryDetails.totalAmountDue ?: 0.0),
        onNavigateUp = onClickBackButton,
        createSendForPaymentRequest = {
            viewModel.createSendForPaymentRequest(
                licensingAuth = auth,
                requestBody = paymentRequest
            )
        },
        onSuccessResponseState = { response ->
            val paymentPageLink = response.url ?: return@GenericPaymentMethodsScreen
            val selectedPaymentMethod = method ?: return@GenericPaymentMethodsScreen
            val commonDeliveryData = InternationalDrivingLicensePaymentWebViewExtra(
                webViewUrl = paymentPageLink,
                paymentMethod = selectedPaymentMethod,
                guestLicensingAuth = auth,
                sendForPaymentRequest = paymentRequest,
                centerCode = centerCode,
                addressDetailsJson = addressDetailsData,
                expectedDelivery = expectedDelivery ?: "",
                email = email ?: ""
            )
            InternationalDrivingLicensePaymentWebViewScreenRoute.navigateTo(navController, commonDeliveryData)
        }
    )
}
