package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.plates.models.transferPlate.response.TradeLicenseResponse
import kotlinx.coroutines.flow.FlowCollector

class TradeLicenceSourcesFlowCollector(
    private val viewmodel: StepperOwnedPlateViewmodel
) : FlowCollector<NetworkResult<List<TradeLicenseResponse>>> {
    override suspend fun emit(result: NetworkResult<List<TradeLicenseResponse>>) {
        when (result) {
            is NetworkResult.Success -> {
                // The licence list replaces tradLicenseList as a whole; a null body stores null rather
                // than an empty list.
                viewmodel.updateUiState {
                    it.copy(
                        tradLicenseList = result.data

                    )
                }
            }

            else -> {
                viewmodel.handleErrorResponse(result.message)
            }
        }
    }
}
