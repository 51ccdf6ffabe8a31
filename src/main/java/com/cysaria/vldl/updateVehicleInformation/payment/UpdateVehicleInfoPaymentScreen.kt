/*
 * Connects the vehicle-information update flow to the shared payment-methods screen. Two Hilt view
 * models work together: the generic one exposes the selected payment method through its uiState,
 * while the local one creates the payment request and performs navigation. The generic screen is
 * given a request lambda and a success callback. The success callback copies the response's URL
 * and sptrn, along with the current selection, into the extra and opens the payment web view.
 */
package com.cysaria.vldl.updateVehicleInformation.payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsScreen
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsViewModel
import com.cysaria.common.payment.paymentMethods.PaymentMethodsUiState
import com.cysaria.navigation.updateVehicleInfo.UpdateVehicleInformationExtra
import com.cysaria.vldl.dao.driver.createpayment.CreatePaymentRequest
import com.cysaria.vldl.dao.driver.createpayment.CreatePaymentResponse

@Composable
fun UpdateVehicleInfoPaymentScreen(
    navController: NavController,
    updateVehicleInformationExtra: UpdateVehicleInformationExtra,
    onClickBackButton: () -> Unit,
){
    val model: UpdateVehicleInfoPaymentViewModel = hiltViewModel()
    val genericModel: GenericPaymentMethodsViewModel = hiltViewModel()
    val uiState by genericModel.uiState.collectAsState()
    // Keyed on the selection itself, so this value changes whenever uiState reports a new method.
    // getClickState is keyed on it, so that callback is rebuilt with the current choice.
    val selectedPaymentMethod = remember(uiState.selectedPaymentMethod) {
        uiState.selectedPaymentMethod
    }
    // Built anew on every recomposition; only totalAmount is taken from the extra.
    val paymentMethodsUiState = PaymentMethodsUiState(
        totalAmount = updateVehicleInformationExtra.totalAmount
    )
    // Returns the repository Flow without collecting it. applicationRefNo becomes null when
    // updateVehicleInfoResponse is null.
    val requestTash = remember(model,updateVehicleInformationExtra) {
        {
            model.createUpdateVehicleSendForPaymentRequest(
                CreatePaymentRequest(
                    applicationRefNo = updateVehicleInformationExtra.updateVehicleInfoResponse?.applicationRefNo,
                    amount = updateVehicleInformationExtra.totalAmount,
                    rtaPaymentReference = updateVehicleInformationExtra.rtaPaymentReference
                )
            )
        }
    }
    val getClickState = remember(selectedPaymentMethod, updateVehicleInformationExtra, model, navController) {
        { response: CreatePaymentResponse ->
            // Nothing to do until a payment method has been selected
            if (selectedPaymentMethod != null) {
                // orEmpty turns a missing url or sptrn into an empty string, so the copied extra
                // never holds null for either; every other field of the extra is kept as is.
                model.navigateToPaymentWebViewScreen(
                    updateVehicleInformationExtra = updateVehicleInformationExtra.copy(
                        paymentUrl = response.url.orEmpty(),
                        sptrn = response.sptrn.orEmpty(),
                        paymentMethod = selectedPaymentMethod
                    ),
                    navController = navController
                )
            }
        }
    }
    GenericPaymentMethodsScreen(
        model = genericModel,
        paymentMethodsUiState = paymentMethodsUiState,
        controller = navController,
        onNavigateUp = onClickBackButton,
        createSendForPaymentRequest = requestTash,
        onSuccessResponseState = getClickState,
    )

}
