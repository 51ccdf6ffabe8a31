package com.cysaria.parking.seasonalParking.main

import android.Manifest
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.dao.SeasonalParkingArguments
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class, ExperimentalPermissionsApi::class)
@Composable
fun SeasonalParkingMainScreen(
    viewModel: SeasonalParkingViewModel,
    navController: NavController,
    arguments: SeasonalParkingArguments
) {

    // LaunchedEffect reruns once after this flips to true and then does nothing. The flag lives in
    // remember, so leaving and re-entering composition hands the controller over again.
    var isInitialised by remember { mutableStateOf(false) }

    // Hand the nav controller to the view model only once
    LaunchedEffect(isInitialised) {
        if (!isInitialised) {
            viewModel.setController(navController)
            isInitialised = true
        }
    }
    val seasonalParkingMainScreenBottomSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            // Skip the half-expanded state
            it != ModalBottomSheetValue.HalfExpanded
        }
    )

    val viewState by viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    var currentBottomSheet by
        remember { mutableStateOf<SeasonalParkingBottomSheet?>(null) }

    // Visibility flags are cleared before hide() and the delay gives the content time to react
    // before the sheet slides away.
    val closeSheet: () -> (Unit) = {
        scope.launch {
            // Updating the state
            viewModel.viewState.value.closeAllSheetVisibleState()
            // Delay before closing the sheet
            delay(animationDuration.toLong())
            seasonalParkingMainScreenBottomSheetState.hide()
        }
    }

    val openSheet: (sheet: SeasonalParkingBottomSheet) -> (Unit) = {
        scope.launch {
            // Reset the current sheet to force a new sheet if the same sheet type is requested again
            currentBottomSheet = null

            // Add a short delay to allow AnimatedContent to reset
            delay(animationDuration.toLong())

            // Set and animate the new bottom sheet
            currentBottomSheet = it
            seasonalParkingMainScreenBottomSheetState.show()
        }
        Unit
    }


    //Error and no vehicle Sheet Change Logic Start
    // Each error opens the sheet once; the message is reset only once the sheet has been shown and
    // hidden again, so the sheet shows it. The state is collected rather than read here, because
    // closing the sheet clears the message in place, which recomposes nothing.
    LaunchedEffect(Unit) {
        viewModel.uiState.collect { state ->
            if (state.remoteErrorMessage.isNotEmpty()) {
                openSheet(SeasonalParkingBottomSheet.ErrorBottomSheet)
                snapshotFlow { seasonalParkingMainScreenBottomSheetState.isVisible }.first { it }
                snapshotFlow { seasonalParkingMainScreenBottomSheetState.isVisible }.first { !it }
                // Reset the remote error message after the bottom sheet has been hidden
                viewModel.resetErrorState()
            }
        }
    }

    // Opens only when the flag is true and the list is empty. A null or false flag, or any vehicle
    // in the list, shows nothing. The flag is reset so the sheet is requested once.
    if (viewState.isNoVehicleSheetVisible == true && viewState.seasonalParkingVehiclesList.isEmpty()) {
        openSheet(SeasonalParkingBottomSheet.VehicleNotFound)
        viewModel.resetNoVehicleSheetState()
    }
    //Bottom Sheet Error Logic End

    val seasonalParkingLocationPermissionState = rememberMultiplePermissionsState(
        permissions = listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    )

    // Only the top two corners are rounded, so the sheet meets the screen's bottom edge flush.
    val roundedCornerShape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)
    ModalBottomSheetLayout(sheetContent = {
        Box(
            modifier = Modifier
                .wrapContentSize()
        ) {
            // Nothing is drawn while currentBottomSheet is null, including the gap inside
            // openSheet between clearing and setting it.
            currentBottomSheet?.let {
                SeasonalParkingSheetContent(
                    it,
                    { closeSheet() },
                    viewState,
                    seasonalParkingLocationPermissionState,
                    NavigateToTrafficFileAction(navController)
                ) {
                    // The trailing callback pops this screen off the back stack.
                    navController.popBackStack()
                }
            }
        }
    }, sheetShape = roundedCornerShape, sheetState = seasonalParkingMainScreenBottomSheetState
    ) {
        CustomLoaderComponent(
            showLoader = viewState.isLoading
        ) {
            //Screen Content with Bottom Sheet
            SeasonalParkingMainScreenContent(
                navController,
                viewState,
                viewModel,
                openSheet,
                seasonalParkingLocationPermissionState,
                closeSheet,
            )
        }
    }

}
