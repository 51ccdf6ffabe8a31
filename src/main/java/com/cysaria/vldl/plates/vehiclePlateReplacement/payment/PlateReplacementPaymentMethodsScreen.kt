/*
 * Shows the plate replacement payment methods by reusing the generic payment methods screen and
 * its view model. The send-for-payment request is built from the route extra and handed to that
 * screen, which runs it and reports a successful response back. On success, the payment URL, the
 * method chosen in the generic view model and the spTRN go to onClickNextButton. Errors come from
 * the same view model state and appear in this screen's own bottom sheet.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsScreen
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsViewModel
import com.cysaria.common.payment.paymentMethods.PaymentMethodsUiState
import com.cysaria.vldl.dao.plates.payment.PlateManagementPaymentMethodsData
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.dao.plates.payment.ReplacementCreatePaymentResponse
import com.cysaria.vldl.drivingTestScheduling.common.GeneralErrorBottomSheet
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementPaymentMethodScreenRouteExtra
import kotlinx.coroutines.flow.Flow

private const val CREDIT_CARD = "CREDIT_CARD"

/**
 * A composable view to display and manage the vldlPlates replacement payment methods screen.
 *
 * @param model The view model.
 * @param navController The navigation controller.
 * @param onClickNextButton Callback function for the next button click.
 * @param extra The extra data for the vldlPlates replacement.
 */
@Composable
fun PlateReplacementPaymentMethodsScreen(
    model: PlateReplacementPaymentMethodsViewModel = hiltViewModel(),
    extra: PlateReplacementPaymentMethodScreenRouteExtra,
    navController: NavController,
    onClickNextButton: (PlateManagementPaymentMethodsData) -> Unit
) {


    // Passed to GenericPaymentMethodsScreen below, so this screen and the generic one share the
    // same selection and error state.
    val paymentModel = hiltViewModel<GenericPaymentMethodsViewModel>()
    val paymentModelUiState = paymentModel.uiState.collectAsState()
    val paymentMethod =  paymentModelUiState.value.selectedPaymentMethod
    // Keyed on the selection, so it changes whenever the user picks another method, and
    // onPaymentCreated is rebuilt with the new value.
    val selectedPaymentMethod = remember(paymentMethod) { paymentModelUiState.value.selectedPaymentMethod }
    // Only the amount due is set; the other fields keep their constructor defaults.
    val toPaymentData = PaymentMethodsUiState(
        totalAmount = extra.totalAmountDue
    )

    // Handed over as a function reference, so no request is made until the generic screen calls
    // it. Each call builds a new flow from the route extra.
    fun sendPaymentRequest(): Flow<NetworkResult<ReplacementCreatePaymentResponse>> {
        return model.createSendForPaymentRequest(
            journeyType = extra.journeyType,
            requestBody = PlateManagementServicePaymentRequestBody.SendForPaymentRequest(
                applicationRefNo = extra.applicationReferenceNo,
                invoiceNumber = extra.invoiceNumber,
                rtaPaymentReference =  extra.rtaPaymentReference,
                amount = extra.totalAmountDue,
                paymentMethod =
                    when(extra.journeyType){
                        // Only the CHANGE_PLATE_NUMBER journey sends the "CREDIT_CARD" value as
                        // paymentMethod; every other journey sends null.
                        PlateManagementJourneyType.CHANGE_PLATE_NUMBER-> CREDIT_CARD
                        else->null
                    }

            )
        )
    }
    // Does nothing when the response has no URL or no method is selected, so the user is not moved
    // on. A missing spTRN is sent as an empty string.
    val onPaymentCreated: (ReplacementCreatePaymentResponse) -> Unit =
        remember(selectedPaymentMethod, onClickNextButton) {
            { payment ->
                payment.url?.let { paymentUrl ->
                    selectedPaymentMethod?.let {
                        onClickNextButton(
                            PlateManagementPaymentMethodsData(
                                webViewUrl = paymentUrl,
                                paymentMethod = it,
                                spTRN = payment.spTRN.orEmpty())
                        )
                    }
                }
            }
        }

    // The error sheet below is this screen's own, so the generic one stays off.
    GenericPaymentMethodsScreen(
        paymentModel,
        toPaymentData,
        controller = navController,
        createSendForPaymentRequest = ::sendPaymentRequest,
        onSuccessResponseState = onPaymentCreated,
        useInternalErrorSheet = false
    )
    
    // Visibility, message and HTTP code all come from the shared payment state, so errors from the
    // generic screen's request show in the sheet below.
    val showBottomSheet = paymentModelUiState.value.isShowErrorBottomSheet
    val errorMessage = paymentModelUiState.value.errorEntity?.errorMessage.orEmpty()
    val errorHttpStatus = paymentModelUiState.value.errorEntity?.errorHttpCode

    // Dismissing resets the flag in the shared view model, which hides the sheet on the next
    // recomposition.
    GeneralErrorBottomSheet(
        errorMessage = errorMessage,
        onDismissRequest = { paymentModel.resetIsShowErrorBottomSheet() },
        isSheetVisible = showBottomSheet,
        code = errorHttpStatus
    )

}
