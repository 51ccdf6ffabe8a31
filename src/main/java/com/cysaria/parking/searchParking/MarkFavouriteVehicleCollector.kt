/*
 * Handles each mark-favourite network result against the view model's state. It first turns
 * loading off. A success that carries data then marks and reorders the vehicle list through
 * MoveFavouriteVehicleFirst, and any other result sends its message to the view model's error
 * parser.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.network.NetworkResult
import com.cysaria.parking.dao.parking.MarkFavVehicleResponse
import kotlinx.coroutines.flow.FlowCollector

internal class MarkFavouriteVehicleCollector(
    private val viewModel: ParkingMainViewModel,
    private val nickName: String?
) : FlowCollector<NetworkResult<MarkFavVehicleResponse>> {
    override suspend fun emit(result: NetworkResult<MarkFavVehicleResponse>) {
        // Loading goes off before the branch, so it ends for success and failure alike.
        viewModel._uiState.value = (viewModel.uiState.value as SearchParkingState)
            .build(MarkFavouriteLoadingOff)

        when (result) {
            is NetworkResult.Success -> {
                // A success with null data changes nothing beyond the loading flag.
                if (result.data != null) {
                    viewModel._uiState.value = (viewModel.uiState.value as SearchParkingState)
                        .build(MoveFavouriteVehicleFirst(nickName))
                }
            }
            else -> {
                // Any other result is treated as an error
                viewModel.parseErrorMessage(result.message)
            }
        }
    }
}
