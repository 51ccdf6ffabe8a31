/*
 * Handles a create-payment result: hides the loader, and on success saves the payment reference on
 * DeliveryManager before calling performCreatePaymentSuccess; failures go to parseErrorMessage.
 */
package com.cysaria.vldl.paymentscreen

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.driver.createpayment.CreatePaymentResponse
import com.cysaria.vldl.manager.DeliveryManager

import kotlinx.coroutines.flow.FlowCollector

class CreateReplaceDLPaymentCollector(
    private val viewModel: PaymentViewModel
): FlowCollector<NetworkResult<CreatePaymentResponse?>> {
    override suspend fun emit(value: NetworkResult<CreatePaymentResponse?>) {
        // Rebuilt from the current uiState with the hide-loader block, so both outcomes end with
        // the loader off.
        viewModel._uiState.value = viewModel.uiState.value.build(
            CreateReplaceDLPaymentHideLoader
        )
        if (value is NetworkResult.Success) {
            // Set before the success handler runs; a null body stores null.
            DeliveryManager.instance.rtaPaymentReference = value.data?.rtaPaymentReference
            //Payment Initiation Success
            viewModel.performCreatePaymentSuccess(value)
        } else {
            viewModel.parseErrorMessage(value.message)
        }
    }
}
