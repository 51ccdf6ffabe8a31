/*
 * Handles each driver licence card details result from the network by hiding the loader, then
 * storing the details in payment state on success or passing the message to the view model
 * otherwise.
 */
package com.cysaria.vldl.paymentscreen

import android.util.Log
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.driver.DriverLicenseCardDetailsResponse
import kotlinx.coroutines.flow.FlowCollector

internal class DriverCardDetailsCollector(private val viewModel: PaymentViewModel) : FlowCollector<NetworkResult<DriverLicenseCardDetailsResponse>> {
    override suspend fun emit(value: NetworkResult<DriverLicenseCardDetailsResponse>) {
        // The loader is hidden before branching, so it goes off for success and failure alike.
        viewModel._uiState.value = viewModel.uiState.value.build(GetDriverCardDetailsHideLoader)
        if (value is NetworkResult.Success) {
            Log.e("Response Vehicle Card", value.toString())
            val response = value.data
            viewModel._uiState.value = viewModel.uiState.value.build(
                SetDriverCardDetails(driverDetails = response)
            )
        } else {
            viewModel.parseErrorMessage(value.message)
        }
    }
}
