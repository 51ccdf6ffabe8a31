/*
 * Handles account-balance network results. Loading is cleared for every result first. A success
 * with data then applies ParkingAccountBalanceUpdate, while any non-success result goes to
 * parseErrorMessage.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.network.NetworkResult
import com.cysaria.parking.dao.parking.ParkingAccountBalanceResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ParkingAccountBalanceCollector(
    private val viewModel: ParkingMainViewModel,
) : FlowCollector<NetworkResult<ParkingAccountBalanceResponse?>> {
    override suspend fun emit(value: NetworkResult<ParkingAccountBalanceResponse?>) {
        viewModel._uiState.value =
            viewModel.uiState.value.build(ParkingAccountBalanceLoadingOff)
        when (value) {
            is NetworkResult.Success -> {
                // A success with null data changes nothing beyond turning loading off.
                value.data?.let {
                    viewModel._uiState.value =
                        viewModel.uiState.value.build(ParkingAccountBalanceUpdate(it))
                }
            }

            else -> {
                viewModel.parseErrorMessage(value.message)
            }
        }
    }
}
