/*
 * Handles each network result from selecting a corporate buyer. On success it asks the view model
 * to load the SPA details for the stored application reference number, passing the stored context.
 * Any other result sends its message to the view model's error handler.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

import android.content.Context

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.plates.models.transferPlate.response.SelectBuyerIndividualResponse

import kotlinx.coroutines.flow.FlowCollector

internal class StepperOwnedPlateViewmodelSelectBuyerCorporateCollector(private val viewmodel: StepperOwnedPlateViewmodel, private val applicationRefNo: String, private val context: Context) :
    FlowCollector<NetworkResult<SelectBuyerIndividualResponse>> {
    override suspend fun emit(value: NetworkResult<SelectBuyerIndividualResponse>) {
        when (value) {
            is NetworkResult.Success -> {
                viewmodel.getSpaDetails(applicationRefNo, context = context)
            }

            else -> {
                // Every result that is not a Success lands here, including any result kind added
                // later.
                viewmodel.handleErrorResponse(value.message)
            }
        }
    }
}
