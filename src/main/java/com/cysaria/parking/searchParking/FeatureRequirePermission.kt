/*
 * Gates the parking search map behind location permissions by passing the permission state to
 * PermissionsRequired, which composes one of three branches: not granted, not available, or
 * granted. The two denial branches tell the view model which deny sheet variant to use and then
 * call the caller's sheet callback. In the granted branch the sheet is closed, the current
 * position is requested once, a GPS dialog appears while location is off, and the map is drawn
 * only after the state holds a latitude. Both the location request and the map choose a Huawei or
 * standard path with isOnlyHms.
 */
package com.cysaria.parking.searchParking

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.cysaria.common.bottomsheet.TurnOnGpsDialog
import com.cysaria.common.bottomsheet.isLocationEnabled
import com.cysaria.common.location.isOnlyHms
import com.cysaria.dashboard.more.rtaLocation.PermissionsRequired

// Shows the Huawei or the standard map once the location permissions are granted;
// otherwise requests them or shows the permission-denied sheet.
@ExperimentalAnimationApi
@ExperimentalPermissionsApi
@Composable
fun FeatureRequirePermission(
    viewModel: ParkingMainViewModel,
    locationPermissionState: MultiplePermissionsState,
    modifier: Modifier,
    showPermissionNotGrantedSheet: () -> Unit = {},
    closePermissionNotGrantedSheet: () -> Unit = {},
    state: SearchParkingState,
    isPaymentSheetVisible: () -> Unit = {},
    onClickSprMarker: (spr: String) -> Unit,
    onClickMultiStoryMarker: (spr: String) -> Unit
) {
    // rememberSaveable keeps this flag across recompositions and configuration changes, so the
    // location request below runs only the first time the granted branch composes.
    var fetchLocationOnlyOneTime by rememberSaveable { mutableStateOf(true) }
    PermissionsRequired(
        permissionState = locationPermissionState,
        permissionsNotGrantedContent = {
            if (locationPermissionState.shouldShowRationale) {
                // This branch passes false, while the not-available branch passes true, so the
                // view model can tell the two denial cases apart.
                viewModel.showLocationDenyBottomSheet(false)
                showPermissionNotGrantedSheet()
            } else {
                Column(
                    modifier = Modifier.fillMaxSize().padding(20.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Keyed on Unit, the permission dialog is launched once while this Column
                    // stays composed, not again on each recomposition.
                    LaunchedEffect(Unit) {
                        locationPermissionState.launchMultiplePermissionRequest()
                    }
                }
            }
        },
        permissionsNotAvailableContent = {
            viewModel.showLocationDenyBottomSheet(true)
            showPermissionNotGrantedSheet()
        }
    ) {
        // Runs on every composition of the granted content, so a deny sheet shown earlier is
        // dismissed once permission is granted.
        closePermissionNotGrantedSheet()
        if (fetchLocationOnlyOneTime) {
            FetchLocation(viewModel)
            fetchLocationOnlyOneTime = false
        }
        val locationEnabled = isLocationEnabled()
        if (locationEnabled.not()) {
            TurnOnGpsDialog()
        }
        // Until a fetched latitude reaches the state, no map is composed even if the map view flag
        // is set.
        if (state.isShowMapView && state.currentLatitude != null) {
            val context = LocalContext.current
            if (isOnlyHms(context)) {
                MainHuaweiMapView(
                    context,
                    viewModel,
                    state,
                    modifier,
                    isPaymentSheetVisible,
                    onClickSprMarker,
                    onClickMultiStoryMarker
                )
            } else {
                MainMapView(
                    modifier,
                    state,
                    isPaymentSheetVisible,
                    viewModel,
                    true,
                    onClickSprMarker = onClickSprMarker,
                    onClickMultiStoryMarker = onClickMultiStoryMarker
                )
            }
        }
    }
}

/**
 * Uses the same isOnlyHms check as the map choice, so the location source matches the map
 * provider; it is composable only because it reads LocalContext.
 */
@Composable
fun FetchLocation(viewModel: ParkingMainViewModel) {
    val context = LocalContext.current
    if (isOnlyHms(context)) {
        viewModel.getCurrentLocationHuawei()
    } else {
        viewModel.getCurrentLocation()
    }
}
