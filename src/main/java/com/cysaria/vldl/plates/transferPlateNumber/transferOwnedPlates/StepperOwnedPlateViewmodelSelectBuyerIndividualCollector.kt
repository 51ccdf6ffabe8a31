/*
 * Handles each network result from selecting an individual buyer, in the same way as the corporate
 * collector. On success it asks the view model to load the SPA details for the stored application
 * reference number. Any other result passes its message to the error handler.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

import android.content.Context

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.plates.models.transferPlate.response.SelectBuyerIndividualResponse

import kotlinx.coroutines.flow.FlowCollector

internal class StepperOwnedPlateViewmodelSelectBuyerIndividualCollector(private val viewmodel: StepperOwnedPlateViewmodel, private val applicationRefNo: String, private val context: Context ) :
    FlowCollector<NetworkResult<SelectBuyerIndividualResponse>> {
    override suspend fun emit(value: NetworkResult<SelectBuyerIndividualResponse>) {
        when (value) {
            is NetworkResult.Success -> {
                viewmodel.getSpaDetails(applicationRefNo, context = context)
            }
            else -> {
                // This branch catches every non-success result, so no result is silently dropped.
                viewmodel.handleErrorResponse(value.message)
            }
        }
    }
}
