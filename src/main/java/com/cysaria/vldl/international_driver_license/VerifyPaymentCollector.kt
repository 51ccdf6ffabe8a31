/*
 * Stores the invoice summary returned by payment verification in the view model's state, after
 * clearing the loading flag. Any other result is handed to error parsing instead.
 */
package com.cysaria.vldl.international_driver_license

import androidx.compose.runtime.MutableState
import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class VerifyPaymentCollector(
    private val viewModel: InternationalDrivingLicenseViewModel,
) : FlowCollector<NetworkResult<DrivingLicenseInvoiceSummaryResponse>> {
    override suspend fun emit(value: NetworkResult<DrivingLicenseInvoiceSummaryResponse>) {
        viewModel.updateLoadingState(false)
        // The success branch casts invoiceSummaryResponse to MutableState to write it, so the
        // object behind it must really be mutable or the cast throws.
        when (value) {
            is NetworkResult.Success -> viewModel.setStateViewModel {
                (invoiceSummaryResponse as MutableState<DrivingLicenseInvoiceSummaryResponse?>).value = value.dataModel
            }

            else -> viewModel.parseErrorMessage(errorMessage = value.message)
        }
    }
}
