/*
 * Builds the payment-methods step on top of GenericPaymentMethodsScreen and seeds its state with
 * the invoice total from extra. Pressing pay sends the guest licensing auth and a request built
 * from the invoice summary to DrivingLicensePaymentViewModel. A successful CreatePaymentResponse
 * is combined with the currently selected method into CommonPaymentMethodsData and handed to
 * onClickNextButton.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentMethods

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.cysaria.common.dao.payment.CreatePaymentResponse
import com.cysaria.common.payment.common.CommonPaymentMethodsData
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsScreen
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsViewModel
import com.cysaria.common.payment.paymentMethods.PaymentMethodsUiState
import com.cysaria.vldl.common.DrivingLicensePaymentViewModel
import com.cysaria.vldl.network.model.toSendForPaymentRequest

@Composable
fun RenewReplaceAmendDriverLicensePaymentMethodsScreen(
    extra: RenewReplaceAmendDriverLicensePaymentMethodsScreenExtra,
    onClickBackButton: () -> Unit,
    onClickNextButton: (commonPaymentMethodsData: CommonPaymentMethodsData) -> Unit
) {
    val drivingLicensePaymentViewModel = hiltViewModel<DrivingLicensePaymentViewModel>()
    val genericPaymentMethodViewModel: GenericPaymentMethodsViewModel = hiltViewModel()
    val uiState by genericPaymentMethodViewModel.uiState.collectAsState()
    // The State object returned here stays the same across recompositions, so the remembered
    // success lambda below reads the latest selected method when it runs, not the one captured
    // when it was created.
    val currentPaymentMethodSelected = rememberUpdatedState(uiState.selectedPaymentMethod)

    val amount = extra.invoiceSummaryData.totalAmount
    // Every field keeps its PaymentMethodsUiState default except totalAmount.
    val initState = PaymentMethodsUiState().copy(totalAmount = amount)

    // The lambda is rebuilt only when the view model or extra changes, so its auth and invoice
    // data always match the current extra.
    val onClickPayNow = remember(drivingLicensePaymentViewModel, extra) {
        {
            drivingLicensePaymentViewModel.createSendForPaymentRequest(
                extra.guestLicensingAuth,
                extra.invoiceSummaryData.toSendForPaymentRequest()
            )
        }
    }

    val onCreateSendForPaymentSuccess: (CreatePaymentResponse) -> Unit =
        remember(
            currentPaymentMethodSelected,
            onClickNextButton
        ){
            { infoData: CreatePaymentResponse ->
                infoData.url?.let { infoUrl ->
                    currentPaymentMethodSelected.value?.let {method->
                        val commonPaymentMethodsData = CommonPaymentMethodsData(paymentWebViewUrl = infoUrl, selectedPaymentMethod = method)
                        onClickNextButton(commonPaymentMethodsData)
                    }
                }
            }
        }

    GenericPaymentMethodsScreen(
        model = genericPaymentMethodViewModel,
        paymentMethodsUiState = initState,
        onNavigateUp = onClickBackButton,
        createSendForPaymentRequest = onClickPayNow,
        onSuccessResponseState = onCreateSendForPaymentSuccess
    )
}
