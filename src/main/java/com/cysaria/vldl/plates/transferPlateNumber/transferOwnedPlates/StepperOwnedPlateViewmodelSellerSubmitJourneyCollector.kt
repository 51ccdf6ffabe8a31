/*
 * Handles each submit journey result for the seller. On success it applies the waiting-for-signing
 * transform through the view model's state update. Any other result passes its message to the view
 * model's error handler.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.vehicle.SubmitJourneyResponse

import kotlinx.coroutines.flow.FlowCollector

internal class StepperOwnedPlateViewmodelSellerSubmitJourneyCollector(private val viewmodel: StepperOwnedPlateViewmodel) :
    FlowCollector<NetworkResult<SubmitJourneyResponse>> {
    override suspend fun emit(value: NetworkResult<SubmitJourneyResponse>) {
        when (value) {
            is NetworkResult.Success -> {
                viewmodel.updateUiState(StepperOwnedPlateViewmodelSellerSubmitWaitingForSigning)
            }

            else -> {
                viewmodel.handleErrorResponse(value.message)
            }
        }
    }
}
