/*
 * Reacts to a confirm-journey result by turning off the loader, then opening the receipt on
 * success or the fail screen otherwise.
 */
package com.cysaria.vldl.paymentscreen

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.driver.confirmjourney.ConfirmJourneyResponse

import kotlinx.coroutines.flow.FlowCollector

class ConfirmJourneyRenewDLCollector(
    private val viewModel: PaymentViewModel
): FlowCollector<NetworkResult<ConfirmJourneyResponse?>> {
    override suspend fun emit(value: NetworkResult<ConfirmJourneyResponse?>) {
        viewModel.loaderValue = false
        // Only Success counts here; every other result kind goes to the fail screen.
        if (value is NetworkResult.Success) {
            viewModel.navigateToReceipt()
        } else {
            viewModel.navigateToFailScreen()
        }
    }
}
