package com.cysaria.vldl.drivingLicenseNew.learningFile.paymentWebView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.cysaria.common.payment.common.CommonPaymentWebViewData
import com.cysaria.common.payment.webview.GenericPaymentWebViewScreen
import com.cysaria.vldl.common.DrivingLicensePaymentViewModel
import com.cysaria.vldl.network.model.toConfirmPaymentJourneyRequest

@Composable
fun LearningPermitPaymentWebViewScreen(
    extra: LearningPermitPaymentWebViewScreenExtra,
    onClickNextButton : (data: CommonPaymentWebViewData) -> Unit,
    model: DrivingLicensePaymentViewModel = hiltViewModel(),
) {
    // The lambdas below can run after later recompositions, so they read this state to call the
    // latest onClickNextButton rather than the first one captured.
    val updatedOnClickNextButton by rememberUpdatedState(onClickNextButton)

    // Only the payment status is forwarded to the caller; the second callback argument is dropped.
    GenericPaymentWebViewScreen(
        paymentWebViewUrl = extra.commonExtra.paymentMethodsData.paymentWebViewUrl,
        checkPaymentStatus = {
            // confirm the payment journey for the invoice of this learning permit
            model.createConfirmPaymentJourneyRequest(
                guestLicensingAuth = extra.commonExtra.guestLicensingAuth,
                confirmPaymentJourneyRequest = extra.commonExtra.invoiceSummaryData.toConfirmPaymentJourneyRequest()
            )

        },
        onProceedToNextStepFromPaymentWebViewScreen = { paymentStatus, _ ->
            updatedOnClickNextButton(
                CommonPaymentWebViewData(
                    paymentResult = paymentStatus
                )
            )
        },
    )
}
