/*
 * Handles the cancel-invoice response: on success it reloads the active reserved journeys through
 * the view model, and any other result goes to its error handler.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

import com.cysaria.common.network.NetworkResult

import kotlinx.coroutines.flow.FlowCollector

internal class CancelInvoiceCollector(
    private val viewModel: PlateNumberToTransferViewModel,
) : FlowCollector<NetworkResult<Unit>> {

    override suspend fun emit(value: NetworkResult<Unit>) {
        when (value) {
            is NetworkResult.Success -> viewModel.getActiveReservedJourneys()
            else -> viewModel.handleErrorResponse(value.message)
        }
    }
}
