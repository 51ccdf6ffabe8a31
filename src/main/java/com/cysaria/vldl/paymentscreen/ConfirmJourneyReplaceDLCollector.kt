/*
 * Reacts to a confirm-journey result by clearing the loader, then showing the receipt on success
 * or the fail screen on anything else.
 */
package com.cysaria.vldl.paymentscreen

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.driver.confirmjourney.ConfirmJourneyResponse

import kotlinx.coroutines.flow.FlowCollector

class ConfirmJourneyReplaceDLCollector(
    private val viewModel: PaymentViewModel
): FlowCollector<NetworkResult<ConfirmJourneyResponse?>> {
    override suspend fun emit(value: NetworkResult<ConfirmJourneyResponse?>) {
        viewModel.loaderValue = false
        // Only Success reaches the receipt; every other result kind goes to the fail screen.
        if (value is NetworkResult.Success) {
            viewModel.navigateToReceipt()
        } else {
            viewModel.navigateToFailScreen()
        }
    }
}
