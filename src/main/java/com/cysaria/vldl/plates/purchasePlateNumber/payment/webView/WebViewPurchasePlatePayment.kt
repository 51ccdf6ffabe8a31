/*
 * Drives the payment web view for plate purchase. The generic web view screen hands back a payment
 * token, which is combined with the shared payment summary into a confirm request sent to the view
 * model. The final status picks the next screen. The summary is read from a shared manager object,
 * so it must be filled before this screen opens.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.payment.webView

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.webview.GenericPaymentWebViewScreen
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.navigation.plates.purchase.PlatePurchasePaymentReceiptRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementPaymentMethodScreenRouteExtra
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementSuccessResultScreenRoute
import com.cysaria.vldl.plates.utils.PurchaseServiceManager

@Composable
fun WebViewPayment(
    argument: String,
    viewModel: WebViewPaymentViewmodel,
    navController: NavController
) {
    // Snapshot used only for the request-payment check. The request fields below read the shared
    // summary again when the callback runs.
    val dataRemember = PurchaseServiceManager.paymentSummary
    GenericPaymentWebViewScreen(
        pgResponse = argument,
        createPayment = { paymentData ->
            val dataForConfirmPayment = PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq(
                sDataKey = PurchaseServiceManager.paymentSummary?.basketReferenceNo,
                pgResponse = paymentData.paymentToken,
                applicationNumber = PurchaseServiceManager.paymentSummary?.applicationRefNo,
                rtaPaymentRef = PurchaseServiceManager.paymentSummary?.rtaPaymentReference,
                sptrn = PurchaseServiceManager.paymentSummary?.sptrn,
            )
            if (dataRemember?.isRequestPayment == true) {
                // Taken only when isRequestPayment is exactly true. A null summary or a null flag
                // goes to the else branch, with every request field null.
                viewModel.createPaymentRequestPlate(dataForConfirmPayment)
            } else {
                viewModel.createPaymentRequest(dataForConfirmPayment)
            }

        },
        completed = { paymentStatus, _ ->
            when (paymentStatus) {
                // Success goes to the purchase receipt screen. The callback's second argument is
                // ignored.
                PaymentResultStatus.SUCCESS -> {
                    PlatePurchasePaymentReceiptRoute.navigateTo(
                        navController
                    )
                }

                else -> {
                    // Every other status, such as pending, is forwarded to the replacement result
                    // screen, tagged as adding a third plate number.
                    PlateReplacementSuccessResultScreenRoute.navigateTo(
                        navigationController = navController,
                        extra = PlateReplacementPaymentMethodScreenRouteExtra(
                            paymentStatus = paymentStatus,
                            journeyType = PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER
                        )
                    )
                }
            }
        }
    )
}
