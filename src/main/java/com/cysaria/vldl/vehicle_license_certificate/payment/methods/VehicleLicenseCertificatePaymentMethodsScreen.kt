/*
 * Shows the shared payment methods screen for a vehicle licence certificate and turns a successful
 * payment creation into navigation. The generic view model owns the selection state, while this
 * feature's view model builds the send-for-payment request from the summary's reference number,
 * amount and payment reference. When the generic screen hands a CreatePaymentResponse to
 * onSuccessResponseState, its URL and sptrn are packed with the selected method into
 * VehicleLicenseCertificatePaymentMethodsData for onClickNextButton.
 */
package com.cysaria.vldl.vehicle_license_certificate.payment.methods

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel

import com.cysaria.common.dao.payment.CreatePaymentResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsScreen
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsViewModel
import com.cysaria.common.payment.paymentMethods.PaymentMethodsUiState
import com.cysaria.vldl.network.model.VehicleLicenseCertificateRequestBody
import com.cysaria.vldl.vehicle_license_certificate.paymentsummary.VehicleLicenseCertificatePaymentSummaryData

@Composable
fun VehicleLicenseCertificatePaymentMethodsScreen(
    paymentSummaryData: VehicleLicenseCertificatePaymentSummaryData,
    guestLicensingAuth: LicensingAuth?,
    onClickBackButton: () -> Unit,
    onClickNextButton: (VehicleLicenseCertificatePaymentMethodsData) -> Unit,
    viewModel: VehicleLicensingCertificatePaymentViewModel = hiltViewModel(),
) {
    // This is a separate Hilt view model from viewModel; it is passed as model and supplies the
    // selected method read below.
    val paymentViewModel: GenericPaymentMethodsViewModel = hiltViewModel()
    val state = paymentViewModel.uiState.collectAsState().value

    // Keyed on the selection so the success callback further down is rebuilt whenever another
    // method is picked; without that it would keep the method captured at first composition.
    val selectedPaymentMethod = remember(state.selectedPaymentMethod) {
        state.selectedPaymentMethod
    }

    // A missing rtaPaymentReference is sent as an empty string rather than null.
    GenericPaymentMethodsScreen(
        model = paymentViewModel,
        paymentMethodsUiState = PaymentMethodsUiState(totalAmount = paymentSummaryData.amount),
        onNavigateUp = onClickBackButton,
        createSendForPaymentRequest = {
            viewModel.createSendForPaymentRequest(
                guestLicensingAuth,
                VehicleLicenseCertificateRequestBody.SendForPaymentRequest(
                    paymentSummaryData.applicationReferenceNumber,
                    paymentSummaryData.amount,
                    paymentSummaryData.rtaPaymentReference ?: "",
                )
            )
        },
        onSuccessResponseState = remember(selectedPaymentMethod, onClickNextButton) {
            { response: CreatePaymentResponse ->
                val url = response.url

                // If either the URL or the selection is null, onClickNextButton is not called and
                // nothing moves on; a null sptrn becomes an empty string.
                if (url != null && selectedPaymentMethod != null) {
                    onClickNextButton(
                        VehicleLicenseCertificatePaymentMethodsData(
                            url,
                            response.sptrn.orEmpty(),
                            selectedPaymentMethod
                        )
                    )
                }
            }
        }
    )
}
