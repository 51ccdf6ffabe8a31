/*
 * Handles the result of initiating a plate request. On success the payload is ignored and the
 * plate given at construction is loaded through the view model. Error code 400 goes to
 * handleViolation, and other errors and any other result go to handleErrorResponse.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.shared

import com.cysaria.common.dao.platesFeature.PlateNumber
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.plates.models.transferPlate.response.InitiatePlateRequest

import kotlinx.coroutines.flow.FlowCollector

class InitiatePlateRequestCollector(
    private val viewModel: PurchaseViewModel,
    private val plate: PlateNumber
) : FlowCollector<NetworkResult<InitiatePlateRequest?>> {
    override suspend fun emit(value: NetworkResult<InitiatePlateRequest?>) {
        when (value) {
            is NetworkResult.Success -> {
                viewModel.loadRequestPlate(plate)
            }

            is NetworkResult.Error -> when (value.code) {
                400 -> viewModel.handleViolation(value.message)
                else -> viewModel.handleErrorResponse(value.message)
            }
            else -> viewModel.handleErrorResponse(value.message)
        }
    }

}
