package com.cysaria.vldl.plates.purchasePlateNumber.payment.options

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController

import com.cysaria.common.dao.platesService.PaymentArgument
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsScreen
import com.cysaria.common.payment.paymentMethods.PaymentMethodsUiState
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.navigation.plates.purchase.PlatePurchasePaymentWebViewRoute
import com.cysaria.vldl.plates.utils.PaymentManager
import com.cysaria.vldl.plates.utils.PurchaseServiceManager

@Composable
fun PaymentOptionScreen(
    viewModel: PaymentViewModel,
    navController: NavController,
    argument: PaymentArgument
) {

    val amount = argument.amount
    // Read once per composition, before createSendForPaymentRequest saves a new summary, so the
    // isRequestPayment branch below uses the value captured here rather than the one just saved.
    val paymentSummary = PurchaseServiceManager.paymentSummary
    // Runs once when the screen enters composition, so recompositions do not hand the controller
    // to the view model again.
    LaunchedEffectOneTime {
        viewModel.setController(controller = navController)
    }

    // Collected as state so loader and error sheet changes recompose the payment methods screen.
    val state = viewModel.uiState.collectAsState()

    // onSuccessResponseState stores the sptrn and opens the web view only when a url is returned; with
    // a null url the user stays on this screen.
    GenericPaymentMethodsScreen(
        paymentMethodsUiState = PaymentMethodsUiState(
            totalAmount = amount,
            showLoader = state.value.showLoader,
            isShowErrorBottomSheet = state.value.isShowErrorBottomSheet,
            errorEntity = state.value.errorEntity
        ),
        createSendForPaymentRequest = {
            val basketReferenceNo = argument.basketReferenceNo
            val rtaPaymentReference = argument.rtaPaymentReference
            val applicationRefNo = argument.applicationRefNo
            val amount = argument.amount

            val req = PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq(
                amount = amount,
                basketReferenceNo = basketReferenceNo,
                applicationRefNo = applicationRefNo,
                rtaPaymentReference = rtaPaymentReference
            )
            PurchaseServiceManager.savePaymentSummary(
                PaymentManager(
                    basketReferenceNo = argument.basketReferenceNo,
                    rtaPaymentReference = argument.rtaPaymentReference, applicationRefNo = argument.applicationRefNo
                )
            )
            // A payment requested on someone's behalf goes through a separate endpoint
            if (paymentSummary?.isRequestPayment == true) {
                viewModel.createRequestPayment(req)
            } else {
                viewModel.createPaymentRequest(req)
            }
        },
        onSuccessResponseState = {
            PurchaseServiceManager.savePaymentSummary(PaymentManager(sptrn = it.sptrn))
            it.url?.let { value ->
                PlatePurchasePaymentWebViewRoute.navigateTo(
                    navController, value

                )
            }
        },
        controller = navController,
    )

}
