/*
 * Renders the RTA locations screen: a full-screen map with a horizontal row of centre chips on
 * top, all inside a modal bottom sheet layout. Devices with only Huawei services get a Huawei map,
 * and all others get a Google map. The ViewModel owns the UI state, the Google camera state and
 * the Huawei camera update. Composables read its uiState flow and send clicks back through
 * handleCommonEventListener, updateSelectedCenter and getCurrentLocation. A single
 * currentBottomSheet variable picks which sheet RTALocationsSheetContent draws, and location
 * permission state decides whether the map, a permission sheet or the system permission request
 * appears.
 */
package com.cysaria.dashboard.more.rtaLocation

import android.Manifest
import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng as GoogleLatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.MarkerOptions
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.PermissionNotGrantedBottomSheet
import com.cysaria.common.bottomsheet.TurnOnGpsDialog
import com.cysaria.common.bottomsheet.isLocationEnabled
import com.cysaria.common.bottomsheet.navigateToAppSettingScreen
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.RtaLocationEventsKeys
import com.cysaria.common.location.isOnlyHms
import com.cysaria.common.ui.theme.Color_4549A5
import com.cysaria.common.ui.theme.Color_8B8DC7
import com.cysaria.common.ui.theme.Pure_blue_color
import com.cysaria.common.ui.theme.Pure_white_color
import com.cysaria.common.ui.theme.RtaOneTheme
import kotlinx.coroutines.launch

/**
 * Main composable for displaying RTA locations with a map and bottom sheet handling.
 *
 * @param viewModel The ViewModel that handles RTA location logic and state.
 * @param navController Navigation controller used for navigating between screens.
 */
@Composable
fun RTALocations(
    viewModel: RTALocationsViewModel,
    navController: NavController
) {
    // Plain remember, so the flag lasts only as long as this composition; after activity
    // recreation the controller is handed to the ViewModel again.
    var isInitialized by remember { mutableStateOf(false) }

    // Keyed on the flag, so flipping it restarts the effect once more, but the guard makes that
    // second run do nothing.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.setController(navController)
            isInitialized = true
        }
    }

    // Starts hidden; within this screen only openSheet and closeSheet move it.
    val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val uiState by viewModel.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()

    // Null until the first openSheet call; while null the sheet content slot stays empty.
    var currentBottomSheet by remember { mutableStateOf<RTALocationsBottomSheet?>(null) }
    // The sheet is assigned before show so the content that animates in is already the requested
    // one; both steps run in the remembered scope because show suspends.
    val openSheet: (RTALocationsBottomSheet) -> Unit = { sheet ->
        coroutineScope.launch {
            currentBottomSheet = sheet
            bottomSheetState.show()
        }
    }

    // Always reports the permission sheet as hidden, whichever sheet was open, so the permission
    // branches in MapViewContent are free to open it again.
    val closeSheet: () -> Unit = {
        coroutineScope.launch {
            bottomSheetState.hide()
            viewModel.handleCommonEventListener(
                CommonEvent.ComponentFocusedEvent(
                    RtaLocationEventsKeys.IsPermissionSheetVisible.name,
                    false
                )
            )
        }
    }

    // The error sheet is requested once per error rather than on each recomposition; the error is
    // reset only after the sheet has been hidden, so its message stays readable while shown.
    LaunchedEffect(uiState.errorApi) {
        // An empty message means there is no error to show.
        if (uiState.errorApi.isNotEmpty()) {
            openSheet(RTALocationsBottomSheet.ErrorBottomSheet)
        }
    }
    // Runs on each visibility change, and only hiding an error sheet clears the error; resetting
    // to empty also lets a later identical message change the key and retrigger the effect above.
    LaunchedEffect(bottomSheetState.isVisible) {
        if (!bottomSheetState.isVisible && currentBottomSheet is RTALocationsBottomSheet.ErrorBottomSheet) {
            viewModel.resetErrorState()
        }
    }

    // Fine and coarse location are tracked together, and allPermissionsGranted needs both.
    val locationPermissionState = rememberMultiplePermissionsState(
        listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    )

    // Runs on first composition only: if both permissions were already granted on entry, location
    // is fetched and the head office sheet opens; a grant made later does not reach this block.
    LaunchedEffect(Unit) {
        if (locationPermissionState.allPermissionsGranted) {
            viewModel.getCurrentLocation()
            openSheet(RTALocationsBottomSheet.RtaHeadOfficeSheet)
        }
    }
    // Only the top corners are rounded, matching a sheet that rises from the bottom edge.
    val shape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp,
        bottomStart = 0.dp,
        bottomEnd = 0.dp
    )
    ModalBottomSheetLayout(
        sheetContent = {
            Box(modifier = Modifier.wrapContentSize()) {
                currentBottomSheet?.let {
                    RTALocationsSheetContent(
                        currentScreen = it,
                        viewModel = viewModel,
                        viewState = uiState,
                        locationPermissionState = locationPermissionState,
                        closeSheet = { closeSheet() }
                    )
                }
            }
        },
        sheetState = bottomSheetState,
        sheetShape = shape
    ) {
        // The loader covers the whole screen while uiState.isLoading is true.
        CustomLoaderComponent(
            showLoader = uiState.isLoading
        ) {
            ScreenContent(
                state = uiState,
                events = viewModel::handleCommonEventListener,
                model = viewModel,
                openSheet = openSheet,
                locationPermissionState,
                closeSheet
            )
        }
    }
}

/**
 * Content of the main screen, including the map view and location list.
 *
 * @param state Current UI state for RTA locations.
 * @param events Callback to handle common UI events.
 * @param model Main RTA Locations ViewModel.
 * @param openSheet Function to open bottom sheets with specific types.
 * @param locationPermissionState State of location permissions.
 * @param closeSheet Function to close the currently opened bottom sheet.
 */
@Composable
internal fun ScreenContent(
    state: RTALocationState,
    events: (CommonEvent) -> Unit,
    model: RTALocationsViewModel,
    openSheet: (RTALocationsBottomSheet) -> Unit,
    locationPermissionState: MultiplePermissionsState,
    closeSheet: () -> Unit
) {
    // Pure pass-through; the last argument is positional and binds to MapViewContent's model
    // parameter.
    MapViewContent(
        openSheet = openSheet,
        locationPermissionState = locationPermissionState,
        events = events,
        state = state,
        closeSheet = closeSheet,
        model
    )
}

/**
 * Composable for displaying the map view content with location permissions handling.
 *
 * @param openSheet Function to open bottom sheets with specific types.
 * @param locationPermissionState State of location permissions.
 * @param events Callback to handle common UI events.
 * @param state Current UI state for RTA locations.
 * @param closeSheet Function to close the currently opened bottom sheet.
 * @param model Main RTA Locations ViewModel.
 */
@Composable
private fun MapViewContent(
    openSheet: (RTALocationsBottomSheet) -> Unit,
    locationPermissionState: MultiplePermissionsState,
    events: (CommonEvent) -> Unit,
    state: RTALocationState,
    closeSheet: () -> Unit,
    model: RTALocationsViewModel
) {
    // rememberSaveable keeps the flag across configuration changes, so getCurrentLocation runs
    // once per visit instead of after every rotation.
    var fetchLocationOnlyOneTime by rememberSaveable { mutableStateOf(true) }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Three outcomes: while not granted it either opens the rationale sheet or asks the
        // system, when not available it opens the permanent-decline sheet, and the trailing lambda
        // draws the map once granted.
        PermissionsRequired(
            permissionState = locationPermissionState,
            permissionsNotGrantedContent = {
                if (locationPermissionState.shouldShowRationale) {
                    Log.e("calling", "permissionsNotGrantedContent")
                    // The ViewModel flag stops the sheet from reopening on every recomposition;
                    // the event below sets it and closeSheet clears it.
                    if (!state.isPermissionDenySheetVisible) {
                        events(
                            CommonEvent.ComponentFocusedEvent(
                                RtaLocationEventsKeys.IsPermissionSheetVisible.name,
                                true
                            )
                        )
                        // false selects the first-time decline texts and the re-request action in
                        // RTALocationsSheetContent.
                        openSheet(RTALocationsBottomSheet.PermissionRequireSheet(false))
                    }
                } else {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(20.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Hides any sheet still open, such as a permission sheet, before the
                        // system dialog appears.
                        closeSheet()
                        // Launched after composition: the permission state registers its launcher
                        // in an effect, and a request made while composing throws.
                        LaunchedEffect(Unit) {
                            locationPermissionState.launchMultiplePermissionRequest()
                        }
                    }
                }
            },
            permissionsNotAvailableContent = {
                Log.e("calling", "permissionsNotAvailableContent")
                if (!state.isPermissionDenySheetVisible) {
                    // true selects the permanent-decline texts and the open-settings action.
                    openSheet(RTALocationsBottomSheet.PermissionRequireSheet(true))
                    events(
                        CommonEvent.ComponentFocusedEvent(
                            RtaLocationEventsKeys.IsPermissionSheetVisible.name,
                            true
                        )
                    )
                }
            }
        ) {
            // Once permissions are granted, a permission sheet still flagged as visible is closed.
            if (state.isPermissionDenySheetVisible) {
                closeSheet()
            }
            // With location services off, the map is replaced by the prompt to turn GPS on, and
            // the one-time fetch waits until they are on.
            if (isLocationEnabled()) {
                if (fetchLocationOnlyOneTime) {
                    model.getCurrentLocation()
                    fetchLocationOnlyOneTime = false
                }
                val context = LocalContext.current
                // isOnlyHms decides the map provider; the Huawei map also needs the state to read
                // its camera-move flag.
                if (context.isOnlyHms()) {
                      MainMapViewHuawei(model, state)
                } else{
                    MainMapView(model)
                }
            } else {
                TurnOnGpsDialog()
            }
        }
        Spacer(Modifier.height(16.dp))
        // Drawn after the map inside the same Box, so the chip row overlays the map at the
        // top-start corner.
        RtaLocationsLazyRowSection(
            state.rtaCentersList,
            model,
            openSheet,
        )
    }
}

/**
 * Main Map view for Huawei devices with marker handling and camera animation.
 *
 * @param model Main RTA Locations ViewModel.
 * @param state Current UI state for RTA locations.
 */
@Composable
private fun MainMapViewHuawei(
    model: RTALocationsViewModel,
    state: RTALocationState
) {
    // The first map handed over is kept; later callbacks do not replace it.
    var mapInstance by remember { mutableStateOf<HuaweiMap?>(null) }
    var huaweiMarker by remember { mutableStateOf<com.huawei.hms.maps.model.Marker?>(null) }
    // Starts at (0.0, 0.0), which the zero check below treats as no marker.
    var markerPosition by remember { mutableStateOf(LatLng(0.0, 0.0)) }
    val context = LocalContext.current

    HuaweiMapViewComponent(model, context, { huaweiMap ->
        if (mapInstance == null) {
            mapInstance = huaweiMap
        }
    }, {
        mapInstance?.let { map ->

            map.setOnCameraIdleListener {
                // Each time the camera stops, the old marker is removed first, so at most one
                // marker exists and it sits at the camera target.
                huaweiMarker?.remove()
                huaweiMarker = null

                markerPosition = map.cameraPosition.target

                // Both coordinates must be nonzero: a target of (25.2, 0.0) gets no marker, and
                // neither does the initial (0.0, 0.0).
                if (markerPosition.latitude != 0.0 && markerPosition.longitude != 0.0) {
                    huaweiMarker = map.addMarker(
                        MarkerOptions()
                            .position(markerPosition)
                    )
                }
            }

            // The flag is raised outside this file; clearing it after animating means a given
            // camera update plays once, not on every later run of this callback.
            if (state.isHuaweiMapMove) {
                val cameraUpdate = model.cameraUpdateHuawei
                map.animateCamera(cameraUpdate)
                state.isHuaweiMapMove = false
            }
        }
    })
}

/**
 * Main Map view for Google Maps with marker handling.
 *
 * @param model Main RTA Locations ViewModel.
 */
@Composable
private fun MainMapView(
    model: RTALocationsViewModel
) {
    var settings by remember {
        mutableStateOf(
            MapUiSettings()
        )
    }
    val type = MapType.NORMAL
    var mapInstance by remember { mutableStateOf<GoogleMap?>(null) }
    var markerPosition by remember { mutableStateOf(GoogleLatLng(0.0, 0.0)) }

    // Reassigned on every composition, so these values are the ones in effect: zoom buttons and
    // the my-location button are hidden.
    settings = MapUiSettings(
        zoomControlsEnabled = false, myLocationButtonEnabled = false
    )

    // The camera state belongs to the ViewModel so it can move the camera. Zoom is clamped between
    // 13 and 17, and the my-location layer is enabled only here, inside the granted branch.
    GoogleMap(
        modifier = Modifier.fillMaxSize(),
        cameraPositionState = model.cameraPositionState,
        properties = MapProperties(
            isMyLocationEnabled = true,
            isIndoorEnabled = true,
            mapType = type,
            maxZoomPreference = 17f,
            minZoomPreference = 13f
        ),
        uiSettings = settings
    ) {
        // MapEffect hands over the underlying GoogleMap once; after that the null check skips it.
        if (mapInstance == null) {
            MapEffect { map ->
                mapInstance = map
            }
        }
        // Installs the idle listener again on each composition of the map content, replacing the
        // earlier one. The listener writes a state value, which recomposes this content and moves
        // the Marker to the camera centre.
        mapInstance?.let { map ->
            map.setOnCameraIdleListener {
                markerPosition = GoogleLatLng(
                    map.cameraPosition.target.latitude,
                    map.cameraPosition.target.longitude
                )
            }
        }

        // Same zero rule as the Huawei map: no marker until the camera settles on a point with
        // nonzero latitude and longitude.
        if (markerPosition.latitude != 0.0 && markerPosition.longitude != 0.0) {
            Marker(
                state = MarkerState(position = markerPosition),
            )
        }
    }
}

/**
 * Composable to handle the content of different bottom sheets based on the current screen state.
 *
 * @param currentScreen The type of bottom sheet to display.
 * @param viewModel The ViewModel that handles RTA location logic and state.
 * @param viewState The current state of the UI.
 * @param locationPermissionState State of location permissions.
 * @param closeSheet Function to close the currently opened bottom sheet.
 */
@Composable
fun RTALocationsSheetContent(
    currentScreen: RTALocationsBottomSheet, viewModel: RTALocationsViewModel,
    viewState: RTALocationState, locationPermissionState: MultiplePermissionsState,
    closeSheet: () -> Unit
) {
    // Sheets are matched by type, and the permission and sub-branch cases read data carried on the
    // sheet object itself.
    when (currentScreen) {
        is RTALocationsBottomSheet.ErrorBottomSheet -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // The title is the generic error string, and the message is the errorApi text held
                // in state.
                AlertErrorMessage(
                    isError = true,
                    titleAlert = stringResource(id = R.string.common_something_wrong),
                    messageAlert = viewState.errorApi
                )
            }
        }

        is RTALocationsBottomSheet.PermissionRequireSheet -> {
            Log.e("State", locationPermissionState.shouldShowRationale.toString())
            // isPermanentlyDeny picks both the message and the second button. true leads to the
            // app settings screen, and false closes the sheet and requests the permissions again.
            PermissionNotGrantedBottomSheet(
                onDismiss = { closeSheet() },
                title = stringResource(id = R.string.permission_not_allowed_title),
                errorMessage = stringResource(
                    id = when (currentScreen.isPermanentlyDeny) {
                        true -> R.string.permanently_decline_permission_message
                        false -> R.string.first_time_decline_permission_message
                        else -> R.string.common_none
                    }
                ),
                actionOneText = stringResource(id = R.string.common_cancel),
                actionTwoText = stringResource(
                    id = when (currentScreen.isPermanentlyDeny) {
                        true -> R.string.open_setting_button_title
                        false -> R.string.grant_permission_title
                        else -> R.string.common_none
                    },
                ),
                rePermissionInvoke = {
                    closeSheet()
                    locationPermissionState.launchMultiplePermissionRequest()
                },
                settingInvoke = navigateToAppSettingScreen(),
                isPermissionPermanentlyDenied = currentScreen.isPermanentlyDeny,
            )
        }

        is RTALocationsBottomSheet.RtaHeadOfficeSheet -> {
            // The distance is computed by the ViewModel on each composition of this sheet and
            // shown in its plain string form.
            RtaHeadOfficeBottomSheet(
                viewModel.calculateDistanceInKilometers().toString()
            )
        }

        is RTALocationsBottomSheet.RtaSubBranchSheet -> {
            // Selections made in this sheet go straight to the ViewModel's common event handler.
            RtaSubOfficeBottomSheet(
                branches = currentScreen.branches,
                selectedType = currentScreen.selectedType,
                events = viewModel::handleCommonEventListener
            )
        }

        else -> {}

    }
}

/**
 * Horizontal chip row with one CardItem per centre, in list order; an empty list draws an empty
 * row.
 */
@Composable
fun RtaLocationsLazyRowSection(
    items: List<RtaCenters>,
    viewModel: RTALocationsViewModel,
    openSheet: (RTALocationsBottomSheet) -> Unit
) {
    val state = rememberLazyListState()

    LazyRow(
        modifier = Modifier,
        state = state,
        contentPadding = PaddingValues(16.dp, 16.dp, 10.dp, 0.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Items are read by index, and each card gets a click action built from the full list, the
        // item, the ViewModel and openSheet.
        items(items.size) { index ->
            val item = items[index]
            CardItem(
                item,
                viewModel,
                openSheet,
                LazyRowItemClickAction(items, item, viewModel, openSheet)
            )
        }
    }
}

/**
 * Chip for one centre; its colours and border follow item.isSelected.
 */
@Composable
fun CardItem(
    item: RtaCenters,
    viewModel: RTALocationsViewModel,
    openSheet: (RTALocationsBottomSheet) -> Unit,
    onClick: () -> Unit = {}
) {
    // Fixed 38 dp height with an 8 dp gap after each chip, and no ripple on press.
    Card(
        modifier = Modifier
            .wrapContentWidth()
            .height(38.dp)
            .padding(end = 8.dp)
            .noRippleClickable {
                // The ViewModel is told the selected title first, and then the action passed in
                // runs.
                viewModel.updateSelectedCenter(item.title)
                onClick()
            },
        shape = RoundedCornerShape(6.dp),
        backgroundColor = if (item.isSelected) Color_4549A5 else Pure_white_color,
        border = BorderStroke(
            width = if (item.isSelected) 0.dp else 1.dp,
            color = if (item.isSelected) Pure_blue_color else Color_8B8DC7
        ),
        elevation = 0.dp
    ) {
        Row(
            modifier = Modifier.wrapContentSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Font padding is switched off so the 12 sp text centres within the fixed chip height.
            Text(
                text = item.title,
                modifier = Modifier.padding(horizontal = 8.dp),
                color = if (item.isSelected) Pure_white_color else Pure_blue_color,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
        }
    }
}
