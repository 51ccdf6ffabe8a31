/*
 * Handles the reserved-journey creation response. A non-empty basket reference navigates to the
 * receiver details route with ATTACH_RELATIVE_DOCUMENT. A 400 error is shown as a violation, and
 * other failures go to the general error handler.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferReceiverDetailsRoute
import com.cysaria.vldl.plates.models.transferPlate.response.CreateReservedJourneyResponse

import kotlinx.coroutines.flow.FlowCollector

internal class CreateJourneyReservedPlateCollector(
    private val viewModel: PlateNumberToTransferViewModel,
) : FlowCollector<NetworkResult<CreateReservedJourneyResponse>> {

    override suspend fun emit(value: NetworkResult<CreateReservedJourneyResponse>) {
        when (value) {
            is NetworkResult.Success -> {
                // A null or empty basket reference on success does nothing: there is no navigation
                // and no error, so the user stays on the current screen.
                value.data?.basketRefNo?.let {
                    if (it.isNotEmpty()) {
                        PlateTransferReceiverDetailsRoute.navigateTo(viewModel.navController, it, "ATTACH_RELATIVE_DOCUMENT")
                    }
                }
            }
            is NetworkResult.Error -> {
                if (value.code != 400) {
                    viewModel.handleErrorResponse(value.message)
                } else {
                    viewModel.handleViolation(value.message)
                }
            }
            else -> {
                viewModel.handleErrorResponse(value.message)
            }
        }
    }

}
