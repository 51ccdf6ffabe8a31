/*
 * The screen hands the nav controller and the route extra to its Hilt view model, then draws
 * everything from the collected uiState: a radio list of main vehicles, a checkbox list of
 * additional ones, an add-vehicle link and a submit button. Row taps go to callback objects built
 * with the view model and that row's item, while adding and submitting call the view model
 * directly. CommonScreen shows the loader and the error sheet from commonUiState.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.modifyPodPermit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Checkbox
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.components.PlateByType
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.parking.R
import com.cysaria.parking.navigations.pod_permits_navigations.ModifyPermitScreenExtra
import com.cysaria.common.R as CommonStrings

/**
 * The modify step of a people-of-determination permit (ModifyPodPermitScreenRoute): the holder picks the main
 * vehicle, ticks the additional ones, may add a vehicle, and sends the new plate list.
 */
@Composable
fun ModifyPodPermitScreen(navController: NavController, extra: ModifyPermitScreenExtra) {
    val viewModel: ModifyPodPermitScreenViewModel = hiltViewModel()
    // Every new uiState recomposes this screen, which keeps no selection state of its own.
    val viewState by viewModel.uiState.collectAsState()
    // Runs again when the screen comes back from the add-vehicle screen, so the stored vehicle joins the lists.
    LaunchedEffect(Unit) {
        viewModel.setController(navController, extra)
    }
    CommonScreen(
        screenTitle = stringResource(CommonStrings.string.common_modify),
        onClickBackButton = { navController.popBackStack() },
        isShowErrorBottomSheet = viewState.commonUiState.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = { viewModel.resetErrorState() },
        errorEntity = viewState.commonUiState.errorEntity,
        showLoader = viewState.commonUiState.isLoading
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // weight(1f) gives the list the height left over after the submit button, so the
            // button stays pinned at the bottom while the plates scroll.
            LazyColumn(modifier = Modifier.weight(1f)) {
                item { PlateListTitle(stringResource(R.string.main_vehicle)) }
                // Rows with an empty plateNumber are hidden but stay in the state list. selected
                // compares the item by equals against selectedMainVehiclePlateDetail, and the same
                // flag marks the plate as selected.
                items(viewState.modifyVehicleListMain.orEmpty().filter { it.plateNumber.isNotEmpty() }) { item ->
                    val selected = item == viewState.selectedMainVehiclePlateDetail
                    PlateRow(item, selected) {
                        // The callback object is used where a () -> Unit is expected, so it is
                        // invoked on each tap with the view model and the row item it was built
                        // with.
                        RadioButton(selected = selected, onClick = MainVehicleSelectionCallback(viewModel, item))
                    }
                }
                item { PlateListTitle(stringResource(R.string.add_vehicle)) }
                items(viewState.modifyVehicleListAdditional.orEmpty().filter { it.plateNumber.isNotEmpty() }) { item ->
                    PlateRow(item, item.isSelectedForAdditional) {
                        // The tick comes only from isSelectedForAdditional, so a tap changes
                        // nothing on screen until a new state arrives with that flag flipped.
                        Checkbox(
                            checked = item.isSelectedForAdditional,
                            onCheckedChange = AdditionalVehicleSelectionCallback(viewModel, item)
                        )
                    }
                }
                item {
                    TextButton(onClick = { viewModel.navigateToAddNewVehicle() }, modifier = Modifier.padding(start = 8.dp)) {
                        Text(text = "+ " + stringResource(R.string.add_vehicle))
                    }
                }
            }
            RtaOneTextButton(modifier = Modifier.padding(16.dp)) {
                // Submit needs only a main vehicle; it stays enabled even when no additional
                // vehicle is ticked.
                PrimaryButton(
                    onClick = { viewModel.modifyMainAndAdditionalVehicleRequest() },
                    enabled = viewState.selectedMainVehiclePlateDetail != null,
                    text = stringResource(CommonStrings.string.common_submit)
                )
            }
        }
    }
}

@Composable
private fun PlateListTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(top = 24.dp, start = 16.dp),
        style = RtaOneTheme.typography.bodyBold.copy(color = pure_black_color, fontSize = 14.sp)
    )
}

/** One plate of a list with its selector; an emirate id that is not a number draws as Dubai (2). */
@Composable
private fun PlateRow(item: PlateDetailsModel, selected: Boolean, selector: @Composable () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, top = 8.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The radio button or checkbox is drawn at the start of the row, before the plate.
        selector()
        // Worked: "05" parses to 5, while "" or "A" fall back to 2.
        PlateByType(
            plateEmirateId = item.plateEmirateId.toIntOrNull() ?: 2,
            plateNumber = item.plateNumber,
            plateCode = item.plateCode,
            isSelected = selected
        )
    }
}
