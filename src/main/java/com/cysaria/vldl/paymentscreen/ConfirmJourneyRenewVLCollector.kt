/*
 * Turns off the loader after a confirm-journey call with no response body, then opens the receipt
 * or the fail screen.
 */
package com.cysaria.vldl.paymentscreen

import com.cysaria.common.network.NetworkResult

import kotlinx.coroutines.flow.FlowCollector

class ConfirmJourneyRenewVLCollector(
    private val viewModel: PaymentViewModel
): FlowCollector<NetworkResult<Unit>> {
    override suspend fun emit(value: NetworkResult<Unit>) {
        viewModel.loaderValue = false
        // With a Unit body, EmptySuccess and NoContent count as success too.
        if (value is NetworkResult.Success || value is NetworkResult.EmptySuccess || value is NetworkResult.NoContent) {
            viewModel.navigateToReceipt()
        } else {
            viewModel.navigateToFailScreen()
        }
    }
}
