/*
 * Shows the generic payment-method screen for a seller or buyer payment and, once creating the
 * payment succeeds, opens the payment web view. GenericPaymentMethodsViewModel holds the method
 * selection, and SellerAndBuyerPaymentVM only builds the send request. The success callback needs
 * both a payment URL and a selected method before it navigates. It passes the invoice detail and
 * vehicle fields on to the web view screen.
 */
package com.cysaria.vldl.changeVehicleOwnership.payments

import com.cysaria.common.dao.payment.CreatePaymentResponse
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsScreen
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsViewModel
import com.cysaria.common.payment.paymentMethods.PaymentMethodsUiState
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SellerAndBuyerPaymentViewScreenExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.VehicleOwnerShipPaymentWebViewScreenExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.VehicleOwnerShipPaymentWebViewScreenRoute

@Composable
fun SellerAndBuyerPaymentView(
    vm: SellerAndBuyerPaymentVM = hiltViewModel(),
    extra: SellerAndBuyerPaymentViewScreenExtra,
    navController: NavController
) {
    // A second ViewModel, separate from vm; its uiState supplies the selected payment method.
    val phModel = hiltViewModel<GenericPaymentMethodsViewModel>()
    val state = phModel.uiState.collectAsState()
    val paymentMethod = state.value.selectedPaymentMethod
    // Keyed on paymentMethod, so the remembered value follows each change of selection; the
    // success lambda reads this value.
    val selectedPaymentMethod = remember(paymentMethod) { state.value.selectedPaymentMethod }

    // Null when the invoice or its amount is missing; it becomes the total shown by the payment
    // screen.
    val totalAmount = extra.invoiceDetail?.transactionAmount?.toDouble()

    GenericPaymentMethodsScreen<CreatePaymentResponse>(
        model = phModel,
        paymentMethodsUiState = PaymentMethodsUiState(totalAmount = totalAmount),
        controller = navController,
        createSendForPaymentRequest = {
            if(extra.userType == "SELLER"){
                // Only an exact, case-sensitive "SELLER" takes the seller path; any other
                // userType, including null, falls to the buyer call.
                vm.sendForPaymentSeller(extra)
            }else{
                vm.sendForPaymentBuyer(extra)
            }
        },
        onSuccessResponseState = { createPaymentResponse ->
                createPaymentResponse.url?.let {
                    // With no selected method the let block returns early, and a null url skips
                    // the block entirely; in both cases no navigation happens.
                    if (selectedPaymentMethod == null) return@let
                    // invoiceDetail travels on as invoiceResponse, which the confirm methods later
                    // read for the reference numbers.
                    VehicleOwnerShipPaymentWebViewScreenRoute.navigateTo(
                        navController, VehicleOwnerShipPaymentWebViewScreenExtra(
                            userType = extra.userType,
                            paymentWebViewUrl = it,
                            paymentMethod = selectedPaymentMethod,
                            invoiceResponse = extra.invoiceDetail,
                            make = extra.make,
                            model = extra.model,
                            year = extra.year,
                            color = extra.color,
                            chassisNumber = extra.chassisNumber
                        )
                    )
                }
        }
    )
}
