/*
 * Handles each network result of a card purchase much like ConfirmPurchaseCollector. The
 * difference is that, before navigating, it rewrites the view model's purchase argument with
 * payment type "Credit Card". The loading flag is cleared first for every result. A success with
 * data or a no-content result leads to the payment receipt screen, and anything else goes to the
 * view model's error parsing.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.ParkingDirection
import com.cysaria.parking.dao.parking.ConfirmPurchaseResponse
import kotlinx.coroutines.flow.FlowCollector

internal class CreditCardPurchaseCollector(
    private val viewModel: PaymentOptionViewModel
) : FlowCollector<NetworkResult<ConfirmPurchaseResponse>> {
    override suspend fun emit(result: NetworkResult<ConfirmPurchaseResponse>) {
        viewModel._uiState.value =
            (viewModel.uiState.value).build(CreditCardPurchaseStopLoading)

        if (result is NetworkResult.Success) {
            viewModel.apply {


                // With null data on success, loading stops but there is no navigation and no
                // error.
                result.data?.let {
                    // The argument is assigned before navigating, so the receipt route is built
                    // from the updated payment type.
                    initiatePurchaseArgument =
                        initiatePurchaseArgument.copy(paymentType = "Credit Card")

                    viewModel.navController.navigate(ParkingDirection.paymentReceipt(initiatePurchaseArgument).destination)
                    viewModel._uiState.value =
                        viewModel.uiState.value.build(CreditCardPurchaseNoOp)

                }
            }
        }else  if (result is NetworkResult.NoContent) {
            viewModel.apply {
                initiatePurchaseArgument =
                        initiatePurchaseArgument.copy(paymentType = "Credit Card")
               viewModel.navController.navigate(ParkingDirection.paymentReceipt(initiatePurchaseArgument).destination)
                }
        }
        else {

            viewModel.parseErrorMessage(result.message)
        }
    }

}
