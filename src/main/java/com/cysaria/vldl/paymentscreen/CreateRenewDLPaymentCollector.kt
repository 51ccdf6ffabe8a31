/*
 * Handles a create-payment result: hides the loader in the UI state, then passes a success to
 * performCreatePaymentSuccess or the failure message to parseErrorMessage.
 */
package com.cysaria.vldl.paymentscreen

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.driver.createpayment.CreatePaymentResponse

import kotlinx.coroutines.flow.FlowCollector

class CreateRenewDLPaymentCollector(
    private val viewModel: PaymentViewModel
): FlowCollector<NetworkResult<CreatePaymentResponse?>> {
    override suspend fun emit(value: NetworkResult<CreatePaymentResponse?>) {
        // Rebuilt from the current uiState with the hide-loader block before branching, so both
        // outcomes end with the loader off.
        viewModel._uiState.value = viewModel.uiState.value.build(
            CreateRenewDLPaymentHideLoader
        )
        if (value is NetworkResult.Success) {
            //Payment Initiation Success
            viewModel.performCreatePaymentSuccess(value)
        } else {
            viewModel.parseErrorMessage(value.message)
        }
    }
}
