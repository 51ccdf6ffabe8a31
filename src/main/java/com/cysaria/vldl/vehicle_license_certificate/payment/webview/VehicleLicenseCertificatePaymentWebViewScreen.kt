/*
 * Shows the vehicle license certificate payment web view by handing the payment methods' web view
 * URL to GenericPaymentWebViewScreen. When that screen asks for a confirm-payment request, the
 * view model builds it from the summary's application reference number, the methods' sptrn and the
 * guest licensing auth. The confirmed payment status is wrapped in
 * VehicleLicenseCertificatePaymentWebViewData and passed to onClickNextButton, with
 * resultStatusMessage left at its null default.
 */
package com.cysaria.vldl.vehicle_license_certificate.payment.webview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.payment.webview.GenericPaymentWebViewScreen
import com.cysaria.vldl.network.model.VehicleLicenseCertificateRequestBody
import com.cysaria.vldl.vehicle_license_certificate.payment.methods.VehicleLicenseCertificatePaymentMethodsData
import com.cysaria.vldl.vehicle_license_certificate.payment.methods.VehicleLicensingCertificatePaymentViewModel
import com.cysaria.vldl.vehicle_license_certificate.paymentsummary.VehicleLicenseCertificatePaymentSummaryData

/**
 * A Composable function that displays the Vehicle License Certificate payment web view screen.
 *
 */
@Composable
fun VehicleLicenseCertificatePaymentWebViewScreen(
    paymentSummaryData: VehicleLicenseCertificatePaymentSummaryData,
    paymentMethodsData: VehicleLicenseCertificatePaymentMethodsData,
    guestLicensingAuth: LicensingAuth?,
    onClickNextButton: (VehicleLicenseCertificatePaymentWebViewData) -> Unit,
    viewModel: VehicleLicensingCertificatePaymentViewModel = hiltViewModel()
) {
    // The request lambda does not read paymentRequestExtra, and the result lambda drops its second
    // argument. The result lambda is remembered with onClickNextButton as its key, so the same
    // instance is kept across recompositions until a different callback is passed in.
    GenericPaymentWebViewScreen(
        paymentMethodsData.webViewUrl,
        createConfirmPaymentRequest = { paymentRequestExtra ->
            viewModel.createConfirmPaymentJourneyRequest(
                licensingAuth = guestLicensingAuth,
                requestBody = VehicleLicenseCertificateRequestBody.ConfirmPaymentJourneyRequest(
                    applicationRefNo = paymentSummaryData.applicationReferenceNumber,
                    sptrn = paymentMethodsData.sptrn
                )
            )
        },
        onConfirmPaymentResultState = remember(onClickNextButton) {
            { paymentResultStatus, _: Unit? ->
                onClickNextButton(
                    VehicleLicenseCertificatePaymentWebViewData(
                        paymentResultStatus = paymentResultStatus,
                    )
                )
            }
        }
    )
}
