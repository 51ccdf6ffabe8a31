package com.cysaria.vldl.managevehicle.v2.select

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.components.error.GenericErrorComponent
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_gray
import com.cysaria.vldl.R

/**
 * Shows the unregistered vehicles from the shared view model as a list, as an error screen with
 * retry, or as an empty-state message, and picks one of these on each recomposition.
 */
@Composable
fun UnRegisteredVehicleTab(viewModel: ManageChooseVehicleViewModel = hiltViewModel()) {
    // Each new uiState emission recomposes this tab, so the branch below is chosen again every
    // time the state changes.
    val uiState by viewModel.uiState.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val unRegisteredVehicleList = uiState.unRegisteredVehicleList
        // The list takes priority: a non-empty list is shown even when errorEntity is also set.
        // The empty view appears only when the list is null or empty and there is no error.
        if (!unRegisteredVehicleList.isNullOrEmpty()) {
            ListVehicleView(uiState, unRegisteredVehicleList) { item ->
                viewModel.onCheckedVehicleStatus(item)
            }
        } else if (uiState.errorEntity != null) {
            // Retry goes straight to onRetryRequest. The error itself is passed on, but the layout
            // only checks that it is non-null.
            ManageErrorLayout(uiState.errorEntity, viewModel::onRetryRequest)
        } else {
            EmptyVehicleView()
        }

    }
}

/**
 * Draws one clickable row per vehicle, with the name lines on the start side and an arrow pushed
 * to the end side.
 */
@Composable
private fun ListVehicleView(
    state: ManageChooseVehicleUiState,
    vehicles: List<VehicleLicenseResponse>,
    onClick: (VehicleLicenseResponse) -> Unit
) {

    LazyColumn(
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // No key is given, so items are identified by their position in the list.
        items(vehicles) { item ->
            val layoutDirection = LocalLayoutDirection.current
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // While isLoading is true, taps are ignored. The flag comes from the state
                        // snapshot this row was composed with.
                        if (state.isLoading.not()) {
                            onClick(item)
                        }
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The vehicle's make and chassis number, which name it (it has no plate yet).
                Column {
                    // A missing summary, manufacturer or name shows an empty line instead of
                    // failing.
                    Text(item.vehicleSummaryInfo?.manufacturer?.name ?: "", style = RtaOneTheme.typography.subheadBold)
                    // A missing chassis number is formatted into the string resource as an empty
                    // argument.
                    Text(
                        stringResource(R.string.choose_vehicles_unregistered_chassis_nbr, item.vehicleSummaryInfo?.chassisNumber ?: ""),
                        style = RtaOneTheme.typography.caption1RegularGray,
                        color = color_gray
                    )
                }
                // The weighted spacer takes all leftover width, so the arrow sits at the trailing
                // edge.
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    imageVector = Icons.Default.KeyboardArrowRight,
                    contentDescription = null,
                    // Mirror the arrow for right-to-left layouts
                    modifier = Modifier.graphicsLayer {
                        scaleX = if (layoutDirection == LayoutDirection.Rtl) -1f else 1f
                    }
                )
            }
        }
    }
}

/**
 * Draws the generic error component with retry only when errorEntity is non-null; otherwise it
 * draws nothing.
 */
@Composable
private fun ManageErrorLayout(errorEntity: ErrorEntity?, onRetryButtonClicked: () -> Unit) {
    errorEntity?.let {
        GenericErrorComponent(
            modifier = Modifier.fillMaxSize(),
            onRetry = onRetryButtonClicked
        )
    }
}

/**
 * Reuses the generic error component with a no-data message and image, offset 96 dp from the top.
 * No retry action is passed.
 */
@Composable
private fun EmptyVehicleView() {
    GenericErrorComponent(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 96.dp),
        message = stringResource(id = R.string.vehicles_selection_tab_unregistered_no_data),
        iconId = com.cysaria.common.R.drawable.no_vehicle_found_img
    )
}
