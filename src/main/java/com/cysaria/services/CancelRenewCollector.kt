/*
 * On a successful cancel-renew result, moves straight on to the renew-vehicle proceed step. Any
 * other result is reported through the view model's error parsing.
 */
package com.cysaria.services

import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

class CancelRenewCollector(
    private val viewModel: ServicesViewModel
) : FlowCollector<NetworkResult<Unit>> {
    override suspend fun emit(value: NetworkResult<Unit>) {
        when (value) {
            is NetworkResult.Success -> {
                viewModel.renewVehicleProceedClicked()
            }

            else -> viewModel.parseErrorMessage(value.message)
        }
    }
}
