/*
 * Flow collector that turns a network result of user vehicles into view model state updates. Every
 * emission first ends the loading state. A success with data reorders the list so the favourite
 * comes first, appends it to the shared newDataList and applies it. Any other result applies the
 * empty-vehicles state and passes the message to the view model's error parser.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.dao.GetUserVehicleResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

class UserVehiclesCollector(
    private val viewModel: ParkingMainViewModel,
    private val newDataList: MutableList<GetUserVehicleResponse>,
) : FlowCollector<NetworkResult<List<GetUserVehicleResponse>>> {

    override suspend fun emit(value: NetworkResult<List<GetUserVehicleResponse>>) {
        viewModel._uiState.value = viewModel.uiState.value.build(UserVehiclesLoadingEnd)
        if (value is NetworkResult.Success) {
            // A Success with null data only ends loading. Example: [A, B*, C] with B favourite
            // becomes [B*, A, C]; with no favourite, A is flagged.
            value.data?.let {
                // The favourite vehicle is moved to the front; only the first entry stays flagged.
                val data = it.let { data ->
                    data.find { vehicle ->
                        vehicle.isFavourite
                    }?.let { favorite ->
                        (listOfNotNull(favorite) +
                                data.filterNot { vehicle -> vehicle.isFavourite })
                            .mapIndexed { index, vehicle ->
                                vehicle.copy(isFavourite = index == 0)
                            }
                    } ?: data.mapIndexed { index, vehicle ->
                        vehicle.copy(isFavourite = index == 0)
                    }
                }
                // Appends rather than replaces, so entries from earlier emissions into the same
                // list remain.
                newDataList.addAll(data)
                viewModel._uiState.value = viewModel.uiState.value.build(
                    UserVehiclesApplied(newDataList, viewModel, data)
                )
            }
        } else {
            viewModel._uiState.value =
                viewModel.uiState.value.build(UserVehiclesEmptyApplied(newDataList, viewModel))
            viewModel.parseErrorMessage(value.message)
        }
    }
}
