/*
 * Shows the plate replacement payment page through the shared payment web view screen. When that
 * screen asks for a confirm-payment request, one is built from the route extra and the payment
 * token it supplies, and passed through the view model. Each result status it reports is then
 * handed straight to moveToNextStep.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.payment.webview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel

import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.webview.GenericPaymentWebViewScreen
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementPaymentMethodScreenRouteExtra
import com.cysaria.vldl.plates.vehiclePlateReplacement.payment.PlateReplacementPaymentMethodsViewModel

/**
 * The view model defaults to the Hilt-provided instance; extra carries the journey type, page URL
 * and payment references used below.
 */
@Composable
fun PlateReplacementPaymentWebViewScreen(
    model: PlateReplacementPaymentMethodsViewModel = hiltViewModel(),
    extra: PlateReplacementPaymentMethodScreenRouteExtra,
    moveToNextStep: (PaymentResultStatus) -> Unit,
    onCancelPaymentSuccessResultState: () -> Unit
) {
    // The payment token is only sent for the change-plate-number journey
    val isChangePlate = remember { extra.journeyType == PlateManagementJourneyType.CHANGE_PLATE_NUMBER }
    // A missing spTRN is sent as an empty string rather than null, and the second value passed to
    // the result callback is ignored.
    GenericPaymentWebViewScreen(
        webViewUrl = extra.paymentWebViewUrl.toString(),
        createConfirmPaymentRequest = {
            model.createConfirmPaymentJourneyRequest(
                journeyType = extra.journeyType,
                requestBody = PlateManagementServicePaymentRequestBody.ConfirmPaymentJourneyRequest(
                    applicationRefNo = extra.applicationReferenceNo,
                    spTRN = extra.spTRN.orEmpty(),
                    rtaPaymentReference = extra.rtaPaymentReference,
                    responseToken = if (isChangePlate) it.paymentToken else null,
                )
            )
        },
        onConfirmPaymentResultState = { paymentResultStatus, _ ->
            moveToNextStep(paymentResultStatus)
        }
    )
}
