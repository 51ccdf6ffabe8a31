/*
 * Builds the owned and reserved plate lists from the user's plates response. Null entries are
 * dropped and the rest converted to plate info. Owned plates exclude any whose id is already on
 * the current sell or buy side, while reserved ones are kept whole. Both lists are saved on the
 * view model as originals, then pushed into state, which also switches to the plates-to-transfer
 * screen.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.plates.models.transferPlate.response.UserPlatesResponse
import kotlinx.coroutines.flow.FlowCollector

internal class UserPlatesCollector(
    private val viewModel: PlateNumberToTransferViewModel
) : FlowCollector<NetworkResult<UserPlatesResponse>> {
    override suspend fun emit(result: NetworkResult<UserPlatesResponse>) {
        when (result) {
            is NetworkResult.Success -> {
                // Null response data or a null plate list yields an empty list, so both filtered
                // lists end up empty rather than failing.
                val allPlates = result.data?.userPlates?.mapNotNull { it?.let { with(viewModel) { it.toPlatesInfo() } } }
                    ?: emptyList()
                val currentSellPlates = viewModel.uiState.value.sellPlates
                val currentBuyPlates = viewModel.uiState.value.buyPlates
                // Owned plates already placed on the sell or buy side are left out
                val filteredOwnedPlates = allPlates.filter { platesInfo ->
                    platesInfo.plateTypeCode == "Owned" &&
                            currentSellPlates.none { it?.id == platesInfo.id } &&
                            currentBuyPlates.none { it?.id == platesInfo.id }
                }
                // A plate whose type code matches neither exact string lands in neither list.
                val filteredReservedPlates = allPlates.filter { platesInfo ->
                    platesInfo.plateTypeCode == "Reserved"
                }
                viewModel.originalOwnedPlates = filteredOwnedPlates
                viewModel.originalReservedPlates = filteredReservedPlates
                viewModel.updateUiState(PlateListsUiUpdate(filteredOwnedPlates, filteredReservedPlates))
            }

            else -> {
                viewModel.handleErrorResponse(result.message)
            }
        }
    }
}
