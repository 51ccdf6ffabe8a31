/*
 * Clears the loader after a confirm-journey call whose body is Unit, then shows the receipt or the
 * fail screen.
 */
package com.cysaria.vldl.paymentscreen

import com.cysaria.common.network.NetworkResult

import kotlinx.coroutines.flow.FlowCollector

class ConfirmJourneyReplaceVLCollector(
    private val viewModel: PaymentViewModel
): FlowCollector<NetworkResult<Unit>> {
    override suspend fun emit(value: NetworkResult<Unit>) {
        viewModel.loaderValue = false
        // EmptySuccess and NoContent count as success because no body is expected.
        if (value is NetworkResult.Success || value is NetworkResult.EmptySuccess || value is NetworkResult.NoContent) {
            viewModel.navigateToReceipt()
        } else {
            viewModel.navigateToFailScreen()
        }
    }
}
