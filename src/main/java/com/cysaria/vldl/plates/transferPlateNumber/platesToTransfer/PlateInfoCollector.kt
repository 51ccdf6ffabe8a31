/*
 * Turns a successful plate-info response into an owner create request and passes it to the view
 * model's create call. Errors are split by status: a 400 goes to violation handling, other codes
 * go to general error handling. Any other non-success result also goes to general error handling.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.plates.models.transferPlate.request.CreateRequestDTO
import com.cysaria.vldl.plates.models.transferPlate.response.PlateInfoResponse
import kotlinx.coroutines.flow.FlowCollector

internal class PlateInfoCollector(
    private val viewModel: PlateNumberToTransferViewModel
) : FlowCollector<NetworkResult<PlateInfoResponse>> {
    override suspend fun emit(result: NetworkResult<PlateInfoResponse>) {
        when (result) {
            is NetworkResult.Success -> {
                // Missing fields default rather than abort: an absent category or number becomes
                // an empty string and an absent id becomes 0. A request is still sent even when
                // the plate details are null.
                val plateCode = result.data?.plateInfo?.plateNumberDetails?.plateCategory?.code ?: ""
                val plateNumber = result.data?.plateInfo?.plateNumberDetails?.plateNumber ?: ""
                val plateId = result.data?.plateInfo?.plateNumberDetails?.plateId ?: 0
                val request = CreateRequestDTO(
                    representativeType = "OWNER",
                    plateCategory = plateCode,
                    plateNumber = plateNumber,
                    plateId = plateId
                )
                viewModel.create(request)
            }

            is NetworkResult.Error -> {
                // A 400 response carries a violation message; anything else is a general error
                when(result.code){
                    400->{
                        viewModel.handleViolation(result.message)
                    }else ->{
                        viewModel.handleErrorResponse(result.message)
                    }
                }
            }

            else -> {
                viewModel.handleErrorResponse(result.message)
            }
        }
    }
}
