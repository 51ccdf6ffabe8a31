/*
 * Renders the vehicle selection step of replacing a vehicle license. VehicleListScreen gets a Hilt
 * view model, collects its state and passes it down through MainVehicleListContent to
 * ListVehicles, which draws the plate list, and to a Continue button. Tapping a vehicle calls
 * onSelectVehicle, and Continue calls onContinueClicked with the nav controller and the extra. The
 * view model's state then decides which row shows as selected, whether Continue is enabled,
 * whether the loader shows and whether the violation bottom sheet opens.
 */
package com.cysaria.vldl.replaceVehicleLicense.steps.vehicleslist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.vldlsheets.VLDLModalSheet
import com.cysaria.common.bottomsheet.vldlsheets.VehiclePlateRadioButtonWithSummaryInfo
import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.dao.vldl.replaceVehicle.ReplaceVehicleExtra
import com.cysaria.common.dao.vldl.testVehicleLicenseResponseList
import com.cysaria.common.manager.vldlmanagers.VehicleManager
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.vldl.R

@Composable
fun VehicleListScreen(
    navController: NavController,
    replaceVehicleExtra: ReplaceVehicleExtra
){
    val viewModel = hiltViewModel<VehicleListViewModel>()

    // collectAsState recomposes the screen each time the view model emits a new state, so
    // selection, loading and sheet visibility follow the view model.
    val uiState by viewModel.uiState.collectAsState()

    // The sheet shows only while showViolationSheet is true, and dismissing it calls
    // resetViolationSheet so the state stops asking for it.
    CommonModalBottomSheet(
        isSheetVisible = uiState.showViolationSheet,
        onDismissRequest = viewModel::resetViolationSheet,
    ) {
        Box(Modifier.padding(bottom = 25.dp), contentAlignment = Alignment.TopStart) {
            // The sheet content comes from the VehicleManager singleton rather than from uiState,
            // while the selected vehicle comes from uiState. The sheet's action button hands the
            // nav controller to performViolationActions, which lets the view model navigate from
            // there.
            VLDLModalSheet(vldlBottomSheetType = uiState.vldlBottomSheetType, vldlSheetData = VehicleManager.getInstance().violationBottomSheetData, role = LicenceServiceRole.Vehicle, type = LicenceServiceType.Replace,
                onActionClick = { viewModel.performViolationActions(navController)}, onEvent = { }, eventName = "LinkTrafficFile", selectedVehicleDetailsResponse = replaceVehicleExtra.selectedVehicleDetailsResponse, selectedVehicle = uiState.selectedVehicle, onDismiss = {}
            )
        }
    }

    // While isLoading is true the loader component is shown, and the list content is passed to it
    // as the trailing lambda.
    CustomLoaderComponent(
        showLoader = uiState.isLoading) {

        // Both callbacks only forward to the view model, so these composables keep no selection of
        // their own and draw whatever uiState says.
        MainVehicleListContent(replaceVehicleExtra, uiState,
            onItemClicked = { vehicle ->
                viewModel.onSelectVehicle(vehicle)
            },
            onContinueClicked ={
                viewModel.onContinueClicked(navController,replaceVehicleExtra)
            }
        )
    }
}

@Composable
fun MainVehicleListContent(
    replaceVehicleExtra: ReplaceVehicleExtra,
    uiState: VehicleListState,
    onItemClicked: (VehicleLicenseResponse) -> Unit,
    onContinueClicked: () -> Unit,
) {
   Column(modifier = Modifier.background(Color.White),verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        // The 0.85 and 0.15 weights split the column's height between the list card and the button
        // area below it.
        Column(modifier = Modifier.weight(0.85f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            RtaCardWithTitle(modifier = Modifier.padding(16.dp), title = stringResource(id = com.cysaria.common.R.string.pr_select_vehicle_label)){
                ListVehicles(replaceVehicleExtra,uiState,onItemClicked,onContinueClicked)
            }
        }

        Column(modifier = Modifier.padding(16.dp, 20.dp, 16.dp, 0.dp).weight(0.15f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Continue stays disabled until the view model sets proceedEnabled, so it cannot be
            // pressed before that.
            RtaOneTextButton(data = PrimaryButton(message = stringResource(id = com.cysaria.common.R.string.common_continue),
                enabled = uiState.proceedEnabled,
                onClick = onContinueClicked))
        }
    }
}

@Composable
fun ListVehicles(
    replaceVehicleExtra: ReplaceVehicleExtra,
    uiState: VehicleListState,
    onItemClicked: (VehicleLicenseResponse) -> Unit,
    onContinueClicked: () -> Unit,
) {
    Column(modifier = Modifier.background(Color.White), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(text = stringResource(R.string.vl_replace_info_title),
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
        )

        Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Only vehicles with plate number details can be listed
            val vehicleList = replaceVehicleExtra.vehicleList.filter { it.plateSummary?.plateNumberDetails!=null }

            LazyColumn(modifier = Modifier
            .padding(vertical = 16.dp)
            .weight(0.85f, true), verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // A row shows as selected when it compares equal to uiState.selectedVehicle. When
            // nothing is selected yet, no row is marked.
            itemsIndexed(
                items = vehicleList) { index, item ->
                VehiclePlateRadioButtonWithSummaryInfo(
                    item,
                    item == uiState.selectedVehicle,
                    vehicleListClick = onItemClicked,
                )
            }
        }

        }
        }

}



@Preview
@Composable
fun MainVehicleListContent_Preview() {

    // The preview pairs the test vehicle list with a default VehicleListState, so it shows the
    // list with no selection and empty callbacks.
    val vehicles = ReplaceVehicleExtra(vehicleList = testVehicleLicenseResponseList
       )

    MainVehicleListContent(vehicles, VehicleListState() , onItemClicked = {} , onContinueClicked = {})
}
