/*
 * Shows a Dubai Health payment in the shared generic payment web view and passes each payment
 * outcome back to the caller. The page URL comes from the extra's payment methods data. The
 * confirm request is built through the view model from the extra's guest licensing auth and
 * invoice summary. The result status is wrapped in CommonPaymentWebViewData for onClickNextButton.
 */
package com.cysaria.vldl.drivingLicenseNew.dubaiHealth.paymentWebView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.cysaria.common.payment.common.CommonPaymentWebViewData
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.webview.GenericPaymentWebViewScreen
import com.cysaria.common.payment.webview.PaymentRequestExtra
import com.cysaria.vldl.common.DrivingLicensePaymentViewModel
import com.cysaria.vldl.network.model.toConfirmPaymentJourneyRequest
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.Flow

@Composable
fun DubaiHealthPaymentWebViewScreen(
    extra: DubaiHealthPaymentWebViewScreenExtra,
    onClickNextButton: (CommonPaymentWebViewData) -> Unit,
    model: DrivingLicensePaymentViewModel = hiltViewModel()
) {
    // Keeping the callback in updated state lets the remembered result lambda below call the
    // newest onClickNextButton without being rebuilt.
    val onClickState = rememberUpdatedState(onClickNextButton)

    val webViewUrl = extra.commonExtra.paymentMethodsData.paymentWebViewUrl

    // This lambda is rebuilt only when model or extra changes, and it ignores its
    // PaymentRequestExtra argument.
    val createRequest: (PaymentRequestExtra) -> Flow<NetworkResult<Any>> = remember(model, extra) {
        { model.createConfirmPaymentJourneyRequest(
            extra.commonExtra.guestLicensingAuth,
            extra.commonExtra.invoiceSummaryData.toConfirmPaymentJourneyRequest(),
        ) }
    }

    // The URL argument is dropped, so only the status reaches the caller.
    val onPaymentResult: (PaymentResultStatus, url: Any?) -> Unit = remember(onClickState) {
        { paymentResultStatus: PaymentResultStatus,
          _: Any? ->
            onClickState.value(CommonPaymentWebViewData(paymentResultStatus = paymentResultStatus))
        }
    }


    GenericPaymentWebViewScreen(
        webViewUrl = webViewUrl,
        createConfirmPaymentRequest = createRequest,
        onConfirmPaymentResultState = onPaymentResult,
    )

}
