/*
 * Builds one main-vehicle row for the entry at an index; its selection callback reports that
 * vehicle to the view model.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.vehicleSelection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.cysaria.common.dao.GetSeasonalVehiclesResponse
import com.cysaria.parking.common.PermitMainVehicleSelection

/**
 * Main rows get a single selected id from state rather than a set, and have no checked-change
 * callback.
 */
class MainVehicleItemLambda(
    private val items: List<GetSeasonalVehiclesResponse>,
    private val viewState: VehicleSelectionState,
    private val viewModel: VehicleSelectionViewModel,
) {
    @Composable
    operator fun invoke(lazyListScope: LazyItemScope, index: Int) {
        val item = items[index]
        PermitMainVehicleSelection(
            false,
            onSelected = MainVehicleSelected(viewModel, item),
            plateInfo = item,
            selectedMainVehicle = viewState.selectedMainVehicleId
        )
    }
}
