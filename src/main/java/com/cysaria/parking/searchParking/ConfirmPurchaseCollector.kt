/*
 * Receives each network result of a purchase confirmation and moves the payment screen on from it.
 * Every result first clears the loading flag. A success with data and a no-content result both
 * navigate to the payment receipt built from the view model's current purchase argument. Any other
 * result goes to the view model's error parsing.
 */
package com.cysaria.parking.searchParking

import android.util.Log
import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.ParkingDirection
import com.cysaria.parking.dao.parking.ConfirmPurchaseResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ConfirmPurchaseCollector(
    private val viewModel: PaymentOptionViewModel
) : FlowCollector<NetworkResult<ConfirmPurchaseResponse>> {
    override suspend fun emit(result: NetworkResult<ConfirmPurchaseResponse>) {
        // This runs before the branch, so the spinner stops whatever the outcome is.
        viewModel._uiState.value =
            (viewModel.uiState.value).build(ConfirmPurchaseStopLoading)

        Log.i("Purchase","PurchaseSent =" + viewModel.initiatePurchaseArgument.toString())
        if (result is NetworkResult.Success) {
            viewModel.apply {
                Log.e("Purchase",result.data.toString())
                // A success whose data is null neither navigates nor reports an error, so the
                // screen just stays where it is.
                result.data?.let {
                    viewModel.navController.navigate(ParkingDirection.paymentReceipt(initiatePurchaseArgument).destination)
                    viewModel._uiState.value =
                        viewModel.uiState.value.build(ConfirmPurchaseNoOp)
                }
            }
        }
        else if (result is NetworkResult.NoContent) {
            viewModel.apply {
                Log.e("Purchase",result.toString())

                viewModel.navController.navigate(ParkingDirection.paymentReceipt(initiatePurchaseArgument).destination)
            }
        }
        else {
            viewModel.parseErrorMessage(result.message)
        }
    }

}
