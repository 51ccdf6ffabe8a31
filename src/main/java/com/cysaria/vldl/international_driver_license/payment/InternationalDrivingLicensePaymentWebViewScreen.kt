/*
 * Shows the payment web page for an international driving licence journey by handing it to
 * GenericPaymentWebViewScreen, which calls back at two points. The first callback builds a
 * confirm-payment request from fields of the send-for-payment request and passes it, with the
 * auth, to a Hilt-provided view model. The second callback navigates to the result screen,
 * carrying the payment status and this screen's other inputs.
 */
package com.cysaria.vldl.international_driver_license.payment

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.dao.courier.SelectedAddress
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.webview.GenericPaymentWebViewScreen
import com.cysaria.common.payment.webview.PaymentRequestExtra
import com.cysaria.vldl.common.DrivingLicensePaymentViewModel
import com.cysaria.vldl.navigation.international.InternationalDrivingLicensePaymentResultExtra
import com.cysaria.vldl.navigation.international.InternationalDrivingLicensePaymentResultScreenRoute
import com.cysaria.vldl.network.model.DriverLicensePaymentRequestBody

/**
 * The auth may be null and is passed through unchanged to both callbacks. A null expectedDelivery
 * or email becomes an empty string only when navigating.
 */
@Composable
fun InternationalDrivingLicensePaymentWebViewScreen(
    webViewUrl: String,
    paymentMethod: PaymentMethod,
    sendForPaymentRequest: DriverLicensePaymentRequestBody.SendForPaymentRequest,
    auth: LicensingAuth?,
    navController: NavController,
    centerCode: String,
    addressDetailsData: SelectedAddress,
    expectedDelivery: String?,
    email: String?,
){
    // hiltViewModel resolves the view model from the nearest ViewModelStoreOwner, so recomposition
    // reuses the same instance.
    val paymentViewModel: DrivingLicensePaymentViewModel = hiltViewModel()
    // The PaymentRequestExtra and the second result argument are ignored. The confirm request
    // therefore depends only on five sendForPaymentRequest fields, passed by position, so their
    // order must match the constructor's parameter order.
    GenericPaymentWebViewScreen(
        webViewUrl = webViewUrl,
        createConfirmPaymentRequest = { _: PaymentRequestExtra ->
            paymentViewModel.createConfirmPaymentJourneyRequest(auth, DriverLicensePaymentRequestBody.ConfirmPaymentJourneyRequest(
                sendForPaymentRequest.journeyType,
                sendForPaymentRequest.journeyRefNo,
                sendForPaymentRequest.invoiceNumber,
                sendForPaymentRequest.rtaPaymentReference,
                sendForPaymentRequest.amount,
            )
        )
        },
        onConfirmPaymentResultState = { paymentStatus: PaymentResultStatus, _ ->
            InternationalDrivingLicensePaymentResultScreenRoute.navigateTo(
                navController = navController,
                extra = InternationalDrivingLicensePaymentResultExtra(
                    paymentMethod = paymentMethod,
                    guestLicensingAuth = auth,
                    sendForPaymentRequest = sendForPaymentRequest,
                    paymentResultStatus = paymentStatus,
                    centerCode = centerCode,
                    addressDetailsJson = addressDetailsData,
                    expectedDelivery = expectedDelivery.orEmpty(),
                    email = email.orEmpty(),
                )
            )
        }
    )
}
