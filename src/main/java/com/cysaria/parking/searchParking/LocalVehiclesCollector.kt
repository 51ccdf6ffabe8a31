/*
 * Rebuilds the shared vehicle list from each emission of locally stored vehicles and pushes it
 * into UI state. The list passed in is mutated in place and then handed to LocalVehiclesUpdate, so
 * the state and the caller hold the same instance.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.dao.GetUserVehicleResponse
import com.cysaria.database.entities.AddNewVehicleEntity
import kotlinx.coroutines.flow.FlowCollector

internal class LocalVehiclesCollector(
    private val updatedUserVehiclesList: MutableList<GetUserVehicleResponse>,
    private val viewModel: ParkingMainViewModel,
) : FlowCollector<List<AddNewVehicleEntity>> {
    override suspend fun emit(value: List<AddNewVehicleEntity>) {
        // The list is cleared first, so each emission rebuilds it from a single placeholder.
        updatedUserVehiclesList.clear()
        // A placeholder entry always sits at index 0, even with no stored vehicles; its ninth
        // argument is false and its last is true, the reverse of the stored entries.
        updatedUserVehiclesList.add(
            GetUserVehicleResponse(
                "",
                "",
                0,
                "",
                0,
                "",
                0,
                "",
                false,
                true,
            ),
        )
        if (value.isNotEmpty()) {
            updatedUserVehiclesList.addAll(
                value.mapIndexed { index, addNewVehicleEntity ->
                    GetUserVehicleResponse(
                        addNewVehicleEntity.nickName,
                        addNewVehicleEntity.plateEmirate,
                        addNewVehicleEntity.plateEmirateId,
                        addNewVehicleEntity.plateCategory,
                        addNewVehicleEntity.plateCategoryId,
                        addNewVehicleEntity.plateCode,
                        addNewVehicleEntity.plateCodeId,
                        addNewVehicleEntity.plateNumber,
                        isSelected = if (index == 0) true else false,
                        false,
                    )
                },
            )
        }
        viewModel._uiState.value =
            viewModel.uiState.value.build(LocalVehiclesUpdate(updatedUserVehiclesList, viewModel))
    }
}
