/*
 * Shows a new-licence payment page in GenericPaymentWebViewScreen and turns the payment status it
 * reports into CommonPaymentWebViewData for the caller. One lambda has the view model create a
 * confirm-payment journey request from the extra's auth and invoice summary, and the other
 * forwards the status, ignoring the callback's second argument.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.payment.webView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.cysaria.common.payment.common.CommonPaymentWebViewData
import com.cysaria.common.payment.webview.GenericPaymentWebViewScreen
import com.cysaria.vldl.common.DrivingLicensePaymentViewModel
import com.cysaria.vldl.network.model.toConfirmPaymentJourneyRequest

@Composable
fun NewDriverLicensePaymentWebViewScreen(
    extra: NewDriverLicensePaymentWebViewScreenExtra,
    onClickNextButton: (CommonPaymentWebViewData) -> Unit,
    model: DrivingLicensePaymentViewModel = hiltViewModel(),
) {
    // Read through state.value so that a status callback captured earlier still calls the latest
    // onClickNextButton after recomposition.
    val state = rememberUpdatedState(onClickNextButton)
    val paymentWebViewUrl = extra.commonExtra.paymentMethodsData.paymentWebViewUrl
    GenericPaymentWebViewScreen(paymentWebViewUrl,{
        model.createConfirmPaymentJourneyRequest(extra.commonExtra.guestLicensingAuth,extra.commonExtra.invoiceSummaryData.toConfirmPaymentJourneyRequest())
    },{ paymentStatus, _ ->
        state.value.invoke(CommonPaymentWebViewData(paymentStatus))
    })
}
