/*
 * Builds one additional-vehicle row for the list entry at an index. Both its deselect and
 * checked-change callbacks go to onCheckedAdditionVehicleStatus for that same vehicle.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.vehicleSelection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.cysaria.common.dao.GetSeasonalVehiclesResponse
import com.cysaria.parking.common.PermitAdditionalVehicleSelection

/**
 * Renders one additional vehicle row with its selection callbacks.
 */
class AdditionalVehicleItemLambda(
    private val items: List<GetSeasonalVehiclesResponse>,
    private val viewState: VehicleSelectionState,
    private val viewModel: VehicleSelectionViewModel,
) {
    @Composable
    operator fun invoke(lazyListScope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        val item = items[index]
        // The selected ids are read from the passed state each time this row composes.
        PermitAdditionalVehicleSelection(
            false,
            onSelected = AdditionalVehicleUnchecked(
                viewModel, item
            ),
            plateInfo = item,
            selectedAdditionalVehicleIds = viewState.selectedAdditionalVehicleIds,
            onCheckedChange = AdditionalVehicleCheckedChanged(viewModel, item)
        )
    }
}
