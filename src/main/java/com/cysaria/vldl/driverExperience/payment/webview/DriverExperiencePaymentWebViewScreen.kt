/*
 * Shows the shared payment web view for the driver experience certificate journey, loading the URL
 * taken from the payment-methods data. One callback builds a confirm-payment request from the
 * summary data and the optional guest auth and hands it to the view model. The other wraps the
 * returned status for the caller's next step.
 */
package com.cysaria.vldl.driverExperience.payment.webview

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.common.payment.webview.GenericPaymentWebViewScreen
import com.cysaria.vldl.common.DrivingLicensePaymentViewModel
import com.cysaria.vldl.driverExperience.payment.methods.DriverExperiencePaymentMethodsData
import com.cysaria.vldl.driverExperience.paymentSummary.DriverExperiencePaymentSummaryData
import com.cysaria.vldl.network.model.DriverLicensePaymentRequestBody

@Composable
fun DriverExperiencePaymentWebViewScreen(
    paymentSummaryData: DriverExperiencePaymentSummaryData,
    paymentMethodsData: DriverExperiencePaymentMethodsData,
    guestLicensingAuth: LicensingAuth?,
    onClickNextButton: (DriverExperiencePaymentWebViewData) -> Unit,
    viewModel: DrivingLicensePaymentViewModel = hiltViewModel()
) {
    // Only the status is forwarded, because the handler's second argument is dropped, so
    // resultStatusMessage stays null.
    GenericPaymentWebViewScreen(
        paymentMethodsData.webViewUrl,
        {
            // The positional fields are journey type, reference number, invoice, payment reference
            // and amount, and the guest auth may be null.
            viewModel.createConfirmPaymentJourneyRequest(
                guestLicensingAuth,
                DriverLicensePaymentRequestBody.ConfirmPaymentJourneyRequest(
                    DriverLicenseJourneyType.DRIVER_EXPERIENCE_CERTIFICATE.journeyType,
                    paymentSummaryData.journeyRefNo,
                    paymentSummaryData.invoiceNumber,
                    paymentSummaryData.rtaPaymentReference,
                    paymentSummaryData.totalAmount
                )
            )
        },
        { paymentStatus, _ ->
            onClickNextButton.invoke(DriverExperiencePaymentWebViewData(paymentStatus))
        }
    )
}
