/*
 * Maps each result of loading a plate request to a view model action: a success updates shared
 * state, status 400 goes to the violation handler, and other errors or result kinds go to the
 * generic error handler.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.shared

import com.cysaria.common.dao.platesFeature.PlateNumber
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.plates.models.purchasePlate.response.LoadRequestPlateResponse
import kotlinx.coroutines.flow.FlowCollector

/** Collects the [NetworkResult] from `loadRequestPlate`. */
internal class LoadRequestPlateCollector(
    private val viewModel: PurchaseViewModel,
    private val plate: PlateNumber,
) : FlowCollector<NetworkResult<LoadRequestPlateResponse>> {
    override suspend fun emit(value: NetworkResult<LoadRequestPlateResponse>) {
        when (value) {
            is NetworkResult.Success -> {
                val appInfo = value.data?.applicationInfo
                // Only an explicit true picks the committed update; null data, null info or false
                // all fall through to the plain update, which may then receive a null appInfo.
                if (appInfo?.notCommittedProfile == true) {
                    viewModel.updateSharedState(LoadRequestPlateCommittedUpdate(appInfo, plate))
                } else {
                    viewModel.updateSharedState(LoadRequestPlateStateUpdate(plate, appInfo))
                }
            }
            is NetworkResult.Error -> if (value.code == 400) {
                viewModel.handleViolation(value.message)
            } else {
                viewModel.handleErrorResponse(value.message)
            }
            else -> viewModel.handleErrorResponse(value.message)
        }
    }
}
