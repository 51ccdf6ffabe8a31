/*
 * Reacts to a cancel-payment result by turning off the view model's loader, then opening the
 * service screen on success or reporting the result's message otherwise.
 */
package com.cysaria.vldl.paymentscreen

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.driver.cancelpayment.CancelPaymentResponse

import kotlinx.coroutines.flow.FlowCollector

class CancelPaymentCollector(
    private val viewModel: PaymentViewModel
): FlowCollector<NetworkResult<CancelPaymentResponse?>> {
    override suspend fun emit(value: NetworkResult<CancelPaymentResponse?>) {
        // Cleared first, so both branches leave the loader off.
        viewModel.loaderValue = false
        if (value is NetworkResult.Success) {
            viewModel.navigateToServiceScreen()
        } else {
            viewModel.parseErrorMessage(value.message)
        }
    }
}
