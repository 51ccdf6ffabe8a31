/*
 * Takes each parking-account balance result and first clears the loading flag. It then either
 * applies the balance to the payment options through ParkingBalanceUpdateOptions or passes the
 * error message to the view model.
 */
package com.cysaria.parking.searchParking

import android.util.Log
import com.cysaria.common.network.NetworkResult
import com.cysaria.parking.dao.parking.ParkingAccountBalanceResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ParkingBalanceCollector(
    private val viewModel: PaymentOptionViewModel,
) : FlowCollector<NetworkResult<ParkingAccountBalanceResponse>> {
    override suspend fun emit(result: NetworkResult<ParkingAccountBalanceResponse>) {
        viewModel._uiState.value =
            (viewModel.uiState.value).build(ParkingBalanceStopLoading)

        if (result is NetworkResult.Success) {
            Log.e("lookUpCodeSuccess", result.data.toString())
            // A success with null data only stops loading, and nothing else changes.
            result.data?.let {
                viewModel._uiState.value =
                    (viewModel.uiState.value).build(ParkingBalanceUpdateOptions(viewModel, it))
            }

        } else {
            // Every non-Success result comes here, NoContent included, unlike in the purchase
            // collectors.
            viewModel.parseErrorMessage(result.message)
        }
    }
}
