/*
 * Handles the create response. Success navigates to plate transfer as Seller with the returned
 * application reference. A 400 error is shown as a violation, and any other error or result goes
 * to the general error handler.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.vehicle.CreateResponse

import kotlinx.coroutines.flow.FlowCollector

internal class CreateCollector(
    private val viewModel: PlateNumberToTransferViewModel,
) : FlowCollector<NetworkResult<CreateResponse>> {

    override suspend fun emit(value: NetworkResult<CreateResponse>) {
        when (value) {
            is NetworkResult.Success -> {
                // A null response or reference still navigates, with an empty reference string.
                viewModel.navigateToTransferPlate(
                    applicationReference = value.data?.applicationRefNo.orEmpty(),
                    userType = "Seller",
                )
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
