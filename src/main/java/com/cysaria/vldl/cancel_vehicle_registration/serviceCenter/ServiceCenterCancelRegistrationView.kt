/*
 * Shows the step of a vehicle-registration cancellation where the user picks the center: the
 * chosen center's card and map, a back button, and proceed. The public entry collects the view
 * model's uiState and passes the snapshot to a private overload, which owns two saveable sheet
 * flags: one for remote errors and one for confirming exit. System back and the top-bar icon both
 * open the exit sheet. Proceed hands the extra and a navigate-to-review action to the view model,
 * using a possession or export call picked by serviceType. Proceed stays disabled until the extra
 * carries a selected center.
 */
package com.cysaria.vldl.cancel_vehicle_registration.serviceCenter

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MapsComposeExperimentalApi
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.gray_color_100
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.bitmapDescriptorFromVector
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.R
import com.cysaria.vldl.cancel_vehicle_registration.common.CancelRegistrationExitBottomSheet

/**
 * The plate-return step of cancelling a registration: the center chosen from the center list (its
 * name and map), a button that opens the list, and proceed, which sends the center and goes on to
 * the review and signature.
 */
@Composable
fun ServiceCenterCancelRegistrationView(
    vm: ServiceCenterCancelRegistrationVM = hiltViewModel(),
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    navController: NavController
) {
    // Each new uiState value recomposes both the screen and the loader.
    val state by vm.uiState.collectAsState()
    ServiceCenterCancelRegistrationView(onClickNextButton, extra, vm, state, navController)
    // The loader is composed after the screen, so it sits above it whenever state.loader is true.
    AppLoaderLayout(isSemiTransparent = true, isVisible = state.loader)
}

/**
 * Splits rendering from state collection, so this overload takes a plain state snapshot and the
 * caller's callbacks.
 */
@Composable
private fun ServiceCenterCancelRegistrationView(
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    vm: ServiceCenterCancelRegistrationVM,
    state: ServiceCenterCancelRegistrationState,
    navController: NavController
) {
    // rememberSaveable keeps both sheet flags across configuration changes; the factories supply
    // their initial state.
    val isErrorSheetOpen = rememberSaveable(init = ErrorSheetStateFactory)
    val isCancelBottomSheetOpen = rememberSaveable(init = CancelBottomSheetStateFactory)
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)

    // The error sheet shows state.errorMsg and hides the soft keyboard whenever its content
    // composes.
    ModalSheet(
        isSheetVisible = isErrorSheetOpen.value,
        onSheetVisibilityChange = { isErrorSheetOpen.value = it },
        shape = shape,
        sheetBackgroundColor = pure_white_color
    ) {
        HideSoftKeyboardKeyboard()
        AlertErrorMessage(
            isError = true,
            titleAlert = stringResource(id = com.cysaria.common.R.string.common_something_wrong),
            messageAlert = state.errorMsg
        )
    }
    // Only an explicit true opens the sheet; the flag is cleared at once so it opens once per error.
    if (state.isRemoteErrorSheetVisible == true) {
        isErrorSheetOpen.value = true
        // Without this reset, every recomposition would see true again and reopen the sheet, so
        // the user could not close it.
        vm.resetRemoteErrorState()
    }

    // Confirming in the exit sheet runs CancelJourneyAction, built from the view model and
    // navController; dismissing only clears the flag.
    ModalSheet(
        isSheetVisible = isCancelBottomSheetOpen.value,
        onSheetVisibilityChange = { isCancelBottomSheetOpen.value = it },
        shape = shape,
        sheetBackgroundColor = pure_white_color
    ) {
        CancelRegistrationExitBottomSheet(
            onConfirm = CancelJourneyAction(vm, navController),
            onDismiss = { isCancelBottomSheetOpen.value = false }
        )
    }

    // Back asks before leaving the cancellation.
    BackHandler(onBack = OpenCancelSheetAction(isCancelBottomSheetOpen))

    // Only the exact string "POSSESSIONS" selects the possession title; any other value gets the
    // export title.
    val title = if (extra.serviceType == "POSSESSIONS") R.string.spr_possession_title else R.string.spr_export_outside_uae
    // The top-bar icon opens the same exit sheet as system back instead of navigating up directly.
    Scaffold(topBar = {
        RTATopAppbarWithLeftIcon(
            title = stringResource(id = title),
            leftIcon = com.cysaria.common.R.drawable.ic_back,
            backgroundColor = COLOR_BACKGROUND_GRAY,
            onNavigationUp = OpenCancelSheetAction(isCancelBottomSheetOpen)
        )
    }, backgroundColor = COLOR_BACKGROUND_GRAY) {
        ScreenContent(
            state = state,
            onClickNextButton = onClickNextButton,
            extra = extra,
            navController = navController,
            onProceedButtonClicked = {
                // Export and possession send the center to their own endpoint; both go on to the review.
                if (extra.serviceType == "POSSESSIONS") {
                    // The navigate action is handed to the view model, which decides when to call
                    // it; this lambda does not navigate by itself.
                    vm.selectCenterForCancelRegistrationPossession(extra, PossessionReviewNavigateAction(navController, extra))
                } else {
                    vm.selectCenterForCancelRegistration(extra, ReviewNavigateAction(navController, extra))
                }
            }
        )
    }
}

@Composable
private fun ScreenContent(
    state: ServiceCenterCancelRegistrationState,
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    navController: NavController,
    onProceedButtonClicked: () -> Unit
) {
    // The outer column fills the screen, and its two children split the height 0.87 to 0.13. On an
    // 800dp-tall screen that gives 696dp for the content and 104dp for the button row.
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Column(modifier = Modifier.weight(0.87f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = stringResource(id = R.string.spr_service_center),
                modifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp),
                color = pure_black_color,
                fontSize = 16.sp,
                style = RtaOneTheme.typography.bodyBold
            )
            Text(
                text = stringResource(id = R.string.spr_please_select_the_center_where_you_will_receive_your_export_plates),
                modifier = Modifier.padding(start = 16.dp, top = 5.dp, end = 16.dp),
                color = gray_color_100,
                fontSize = 12.sp,
                style = RtaOneTheme.typography.bodyRegular
            )
            // The card is the single item of a LazyColumn, so it can scroll within the 87% band
            // when it is taller than that band.
            LazyColumn {
                item {
                    // The item's content is built by ServiceCenterItemContent and run through
                    // invoke inside the with block.
                    with(ServiceCenterItemContent(onClickNextButton, extra, state)) { invoke() }
                }
            }
        }
        // Alignment.Bottom keeps both buttons at the bottom edge of the 13% band.
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp).wrapContentHeight().weight(0.13f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // Both button boxes have weight 1, so they share the width equally, with an 8dp gap
            // before the second.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                // This back button calls NavigateBackAction directly, without the exit
                // confirmation used by system back and the top bar.
                RtaOneTextButton(
                    data = PrimaryOutlineButton(
                        onClick = NavigateBackAction(navController),
                        enabled = true,
                        text = stringResource(com.cysaria.common.R.string.common_back)
                    )
                )
            }
            Box(modifier = Modifier.weight(1f).padding(start = 8.dp), contentAlignment = Alignment.TopStart) {
                // enabled reads extra.selectedCenter, not the view-model state, so proceed unlocks
                // only once the caller passes an extra that has a center.
                RtaOneTextButton(
                    data = PrimaryButton(
                        onClick = onProceedButtonClicked,
                        enabled = extra.selectedCenter != null,
                        text = stringResource(com.cysaria.common.R.string.common_proceed)
                    )
                )
            }
        }
    }
}

/** The card of the chosen center: its map once one is chosen, and the button that opens the center list. */
@Composable
internal fun DriverDetailsView(
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    viewState: ServiceCenterCancelRegistrationState
) {
    // The 16dp padding comes after fillMaxWidth, so it acts as a margin around the card.
    Card(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(16.dp), shape = RoundedCornerShape(6.dp)) {
        Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
            Box(
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                    .height(48.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                    .background(color_F6F6F6), contentAlignment = Alignment.CenterStart
            ) {
                // The center's name becomes the heading. The default heading is used when there is
                // no center or the center has no locationName.
                Text(
                    text = extra.selectedCenter?.locationName ?: stringResource(id = R.string.spr_center_details),
                    modifier = Modifier.padding(start = 12.dp),
                    style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
                )
            }
            Text(
                text = stringResource(id = R.string.spr_tap_on_select_button_to_view_the_list_of_service_centers),
                modifier = Modifier.padding(start = 16.dp, top = 25.dp, end = 16.dp),
                color = gray_color_100,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.bodyRegular
            )
            // The map appears only while a center is set and the loader is off, so it leaves the
            // composition during loading.
            if (extra.selectedCenter != null && !viewState.loader) {
                Box(modifier = Modifier.fillMaxWidth().height(230.dp).padding(top = 16.dp), contentAlignment = Alignment.TopStart) {
                    CenterMapView(extra)
                }
            }
            Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 26.dp), contentAlignment = Alignment.TopStart) {
                // The label reads select before a center is chosen and change afterwards. Both
                // states use DriverDetailsNextAction with the same extra.
                RtaOneTextButton(
                    data = PrimaryOutlineButton(
                        onClick = DriverDetailsNextAction(onClickNextButton, extra),
                        enabled = true,
                        text = if (extra.selectedCenter == null) stringResource(R.string.spr_select) else stringResource(R.string.spr_change),
                        height = 32
                    )
                )
            }
        }
    }
}

/**
 * Shows a non-interactive-location map centred on the selected center, with a pin once the
 * underlying GoogleMap has been captured.
 */
@OptIn(MapsComposeExperimentalApi::class)
@Composable
private fun CenterMapView(extra: CancelVehicleRegistrationScreenExtra) {
    val context = LocalContext.current
    val mapInstance = remember { mutableStateOf<GoogleMap?>(null) }
    // Each coordinate is parsed on its own, and a null or unparsable string falls back to a fixed
    // value. For example, lat "abc" with lng "55.3" gives the default latitude paired with 55.3.
    val position = LatLng(
        extra.selectedCenter?.lat?.toDoubleOrNull() ?: 25.204643,
        extra.selectedCenter?.lng?.toDoubleOrNull() ?: 55.271108
    )
    // Keyed on position, so different coordinates create a new camera state, while equal LatLng
    // values keep the old one. Zoom 16 equals maxZoomPreference, so the map opens fully zoomed in.
    val cameraPositionState = remember(position) { CameraPositionState(position = CameraPosition.fromLatLngZoom(position, 16f)) }
    GoogleMap(
        modifier = Modifier.fillMaxSize(),
        cameraPositionState = cameraPositionState,
        properties = MapProperties(
            isMyLocationEnabled = false,
            isIndoorEnabled = true,
            mapStyleOptions = MapStyleOptions.loadRawResourceStyle(context, com.cysaria.common.R.raw.custom_map_style),
            mapType = MapType.NORMAL,
            minZoomPreference = 6f,
            maxZoomPreference = 16f
        ),
        uiSettings = MapUiSettings(myLocationButtonEnabled = false, zoomControlsEnabled = false)
    ) {
        // MapEffect is composed only while no map has been stored, and it hands the mapInstance
        // holder to CenterMapInstanceSetter.
        if (mapInstance.value == null) {
            MapEffect(block = CenterMapInstanceSetter(mapInstance))
        }
        // Reading mapInstance.value here recomposes the content once the map is stored, and only
        // then is a marker added with the center's name and the pin icon.
        mapInstance.value?.addMarker(
            MarkerOptions()
                .position(position)
                .title(extra.selectedCenter?.locationName)
                .icon(bitmapDescriptorFromVector(context, com.cysaria.common.R.drawable.pin_map))
        )
    }
}
