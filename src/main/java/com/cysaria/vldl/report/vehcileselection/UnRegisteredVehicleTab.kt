/*
 * Shows the unregistered-vehicle tab of the report vehicle picker, driven by the uiState of
 * ReportChooseVehicleViewModel. The tab picks one of three views: the vehicle list, a retry error,
 * or an empty-state message. Tapping a row selects it through onCheckedVehicleStatus. The retry
 * button calls onRetryRequest. Loading and selection come from the same state flow, so rows redraw
 * whenever that state changes.
 */
package com.cysaria.vldl.report.vehcileselection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.components.error.GenericErrorComponent
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.R

@Composable
fun UnRegisteredVehicleTab(
    model: ReportChooseVehicleViewModel = hiltViewModel(),
) {
    val state by model.uiState.collectAsState()
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Branch order matters: a non-empty list is shown even when errorEntity is also set.
        when {
            // A null list gives null, which is not equal to true, so null and empty lists both
            // fall through to the error or empty branch.
            state.unRegisteredVehicleList?.isNotEmpty() == true -> {
                state.unRegisteredVehicleList?.let {
                    ListVehicleView(vehicles = it, model)
                }
            }
            state.errorEntity != null -> {
                ManageErrorLayout(state.errorEntity, model::onRetryRequest)
            }
            else -> {
                EmptyVehicleView()
            }
        }
    }
}

@Composable
private fun ListVehicleView(vehicles: List<VehicleLicenseResponse>, model: ReportChooseVehicleViewModel) {
    // The state is collected again here so that changes to loading or selection redraw the rows.
    val state by model.uiState.collectAsState()
    LazyColumn(
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // A row shows as checked when selectedVehicleItem == item under equals. A null selection
        // matches no row, because the list holds no nulls.
        items(vehicles) { item ->
            ListVehicleCell(
                item = item,
                isEnabled = !state.isLoading,
                checked = state.selectedVehicleItem == item,
                onCheckedVehicle = {
                    // Ignore selection while a request is in progress.
                    if (!state.isLoading) {
                        model.onCheckedVehicleStatus(item)
                    }
                },
            )
        }
    }
}

@Composable
private fun ManageErrorLayout(
    entity: ErrorEntity?,
    onRetryButtonClicked: () -> Unit
) {
    // Returns without drawing anything if the entity is null, although the caller only reaches
    // this with a non-null entity.
    if (entity == null) return
    GenericErrorComponent(
        modifier = Modifier
            .fillMaxSize(),
        onRetry = onRetryButtonClicked,
    )
}


@Composable
private fun EmptyVehicleView() {
    // Reuses the error component with no retry action, showing only the no-data title and icon.
    GenericErrorComponent(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 96.dp),
        title = stringResource(id = R.string.vehicles_selection_tab_unregistered_no_data),
        iconId = com.cysaria.common.R.drawable.no_vehicle_found_img,
    )
}
