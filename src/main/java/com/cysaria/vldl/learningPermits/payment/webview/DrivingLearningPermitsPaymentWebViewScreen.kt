/*
 * Hosts the learning-permit payment in the shared payment web view and reports the outcome to the
 * caller. The page URL comes from the payment-methods data. The confirm-payment request is built
 * from the summary data: journey reference, invoice number, payment reference and total amount,
 * tagged with the learning-permit journey type.
 */
package com.cysaria.vldl.learningPermits.payment.webview

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.common.payment.webview.GenericPaymentWebViewScreen
import com.cysaria.vldl.common.DrivingLicensePaymentViewModel
import com.cysaria.vldl.learningPermits.payment.methods.DrivingLearningPermitsPaymentMethodsData
import com.cysaria.vldl.learningPermits.paymentSummary.DrivingLearningPermitsPaymentSummaryData
import com.cysaria.vldl.network.model.DriverLicensePaymentRequestBody

/**
 * Unless a caller passes one, the view model is supplied by Hilt.
 */
@Composable
fun DrivingLearningPermitsPaymentWebViewScreen(
  paymentSummaryData: DrivingLearningPermitsPaymentSummaryData,
  paymentMethodsData: DrivingLearningPermitsPaymentMethodsData,
  guestLicensingAuth: LicensingAuth?,
  onClickNextButton: (DrivingLearningPermitsPaymentWebViewData) -> Unit,
  viewModel: DrivingLicensePaymentViewModel = hiltViewModel(),
) {
  // The confirm request is built inside a lambda, so it is made only when the generic screen calls
  // it. The result callback passes on only the status and ignores its second argument, so the
  // message is left null.
  GenericPaymentWebViewScreen(
    webViewUrl = paymentMethodsData.webViewUrl,
    createConfirmPaymentRequest = {
      viewModel.createConfirmPaymentJourneyRequest(
        guestLicensingAuth,
        DriverLicensePaymentRequestBody.ConfirmPaymentJourneyRequest(
          DriverLicenseJourneyType.DRIVING_LEARNING_PERMIT.journeyType,
          paymentSummaryData.journeyRefNo,
          paymentSummaryData.invoiceNumber,
          paymentSummaryData.rtaPaymentReference,
          paymentSummaryData.totalAmount,
        ),
      )
    },
    onConfirmPaymentResultState = { paymentResultStatus, _ ->
      onClickNextButton(
        DrivingLearningPermitsPaymentWebViewData(
          paymentResultStatus = paymentResultStatus,
        ),
      )
    },
  )
}
