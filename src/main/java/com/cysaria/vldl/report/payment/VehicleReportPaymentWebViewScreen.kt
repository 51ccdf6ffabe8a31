/*
 * Shows the hosted payment page in the generic payment WebView and connects it to the
 * vehicle-report calls. When the generic screen asks for confirmation, a confirm request is built
 * from references carried in the extra's payload. Once a result status arrives, the user is sent
 * to the result screen with the same payload and payment method.
 */
package com.cysaria.vldl.report.payment

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.payment.webview.GenericPaymentWebViewScreen
import com.cysaria.vldl.dao.vehicle.VehicleReportRequestBody
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportPaymentResultScreenExtra
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportPaymentResultScreenRoute
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportPaymentWebViewScreenExtra

/**
 * Vehicle Report-specific wrapper for payment WebView screen,
 * built on the generic payment WebView component.
 */
@Composable
fun VehicleReportPaymentWebViewScreen(
    navController: NavController,
    extra: VehicleReportPaymentWebViewScreenExtra,
    viewModel: VehicleReportPaymentViewModel = hiltViewModel(),
) {
    GenericPaymentWebViewScreen(
        webViewUrl = extra.webViewEncodedUrl,
        createConfirmPaymentRequest = { _ ->
            viewModel.createVehicleReportConfirmPaymentJourneyRequest(
                // applicationRefNo and spTrn both come from the payload
                VehicleReportRequestBody.ConfirmPaymentJourneyRequest(
                    applicationRefNo = extra.payload.applicationRefNo,
                    spTrn = extra.payload.spTrn
                )
            )
        },
        onConfirmPaymentResultState = { paymentResultStatus, _ ->
            VehicleReportPaymentResultScreenRoute.navigateTo(
                navController, VehicleReportPaymentResultScreenExtra(
                    payload = extra.payload,
                    paymentResultStatus = paymentResultStatus,
                    paymentMethod = extra.paymentMethod
                )
            )
        }
    )
}
