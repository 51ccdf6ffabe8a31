/*
 * Shows a tab of the user's registered vehicles, driven by the uiState flow of
 * ReportChooseVehicleViewModel. RegisteredVehicleTab picks one of three views: a vehicle grid when
 * the list has entries, an error view with retry when there are no vehicles and an errorEntity is
 * set, or an empty-state message otherwise. The grid's column count is computed from the screen
 * width and passed to ListVehicleView, which renders each vehicle with registeredVehicleItem.
 * Retry taps go back to the view model through onRetryRequest.
 */
package com.cysaria.vldl.report.vehcileselection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.R
import com.cysaria.common.components.error.GenericErrorComponent
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.R as VldlR

@Composable
fun RegisteredVehicleTab(model: ReportChooseVehicleViewModel = hiltViewModel()) {
    val state by model.uiState.collectAsState()
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // The 32dp matches the grid's 16dp start and end padding, and toInt drops the fraction; for
    // example, a 360dp screen gives (360 - 32) / 156 = 2.10, so 2 columns.
    val columnCount = ((screenWidth - 32.dp) / 156.dp).toInt()
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            state.registeredVehicleList.let {

                // A null list and an empty list are handled the same way, and a non-empty list is
                // shown even if errorEntity is also set.
                if (!it.isNullOrEmpty()) {
                    //Vehicle List View
                    ListVehicleView(
                        gridCols = columnCount,
                        vehicles = it,
                        model = model
                    )
                } else {
                    // The error is checked only after finding no vehicles, so an error with no
                    // data shows retry instead of the empty message.
                    if (state.errorEntity != null) {
                        //show Error View
                        ManageErrorLayout(
                            errorEntity = state.errorEntity,
                            onRetryButtonClicked = { model.onRetryRequest() }
                        )
                    } else {
                        EmptyVehicleView()
                    }
                }
            }
        }
    }
}

@Composable
private fun ListVehicleView(
    gridCols: Int,
    vehicles: List<VehicleLicenseResponse>,
    model: ReportChooseVehicleViewModel
) {
    // Every item receives the full view state along with its own vehicle, read through a second
    // collection of the same flow, while the vehicles themselves come from the parameter.
    val viewState by model.uiState.collectAsState()
    LazyVerticalGrid(
        columns = GridCells.Fixed(gridCols),
        contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        content = {
            items(vehicles) { vehicle ->
                registeredVehicleItem(vehicle, viewState, model)
            }
        }
    )
}

@Composable
private fun ManageErrorLayout(errorEntity: ErrorEntity?, onRetryButtonClicked: () -> Unit) {
    // Nothing is drawn when errorEntity is null, and the entity's contents are not passed on; the
    // component gets only the retry callback.
    errorEntity?.let {
        GenericErrorComponent(
            modifier = Modifier.fillMaxSize(),
            onRetry = onRetryButtonClicked
        )
    }
}

@Composable
private fun EmptyVehicleView() {
    // Reuses the error component with a title and icon but no onRetry, so the empty state offers
    // no retry.
    GenericErrorComponent(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 96.dp),
        title = stringResource(id = VldlR.string.vehicles_selection_tab_registered_no_data),
        iconId = com.cysaria.common.R.drawable.no_vehicle_found_img
    )
}
