/*
 * Shows a screen where the user picks the service center that will hand over their export plates,
 * and shows that center on a map once one is chosen. The public entry point collects the view
 * model's state and passes it, with the navigation extra, to a private body that wires together
 * the error sheet, the top bar and the scrolling content. The chosen center is read only from the
 * navigation extra, never from the view model state. The Select/Change button hands the extra to
 * the caller's callback, and Proceed is enabled only while the extra holds a center. The map
 * places the camera and a marker at that center's coordinates.
 */
package com.cysaria.vldl.changeVehicleOwnership.select_plate_center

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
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
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.gray_color_100
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.bitmapDescriptorFromVector
import com.cysaria.vldl.R
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PlateCenterSelectionViewExtra

@Composable
fun PlateCenterSelectionView(
    model: PlateCenterSelectionViewModel = hiltViewModel(),
    onClickNextButton: (PlateCenterSelectionViewExtra) -> Unit,
    extra: PlateCenterSelectionViewExtra,
    navController: NavController
) {
    // Delegating by collectAsState makes every new uiState emission recompose this screen with the
    // latest snapshot.
    val state: PlateCenterSelectionViewState by model.uiState.collectAsState()
    PlateCenterSelectionView(onClickNextButton, extra, model, state, navController)
    // Emitted after the screen body, so it covers the screen with a semi-transparent loader
    // whenever state.loader is true and is gone otherwise.
    AppLoaderLayout(isSemiTransparent = true, isVisible = state.loader)
}

@Composable
private fun PlateCenterSelectionView(
    onClickNextButton: (PlateCenterSelectionViewExtra) -> Unit,
    extra: PlateCenterSelectionViewExtra,
    model: PlateCenterSelectionViewModel,
    state: PlateCenterSelectionViewState,
    navController: NavController
) {
    // Local flag that actually drives the bottom sheet, kept apart from the view model's error
    // flag. rememberSaveable keeps it across configuration changes, so an open error sheet stays
    // open after a rotation.
    var isErrorSheetVisible by rememberSaveable { mutableStateOf(false) }

    val bottomSheetShape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp
    )

    ModalSheet(
        isSheetVisible = isErrorSheetVisible,
        onSheetVisibilityChange = { isErrorSheetVisible = it },
        shape = bottomSheetShape,
        sheetBackgroundColor = pure_white_color
    ) {
        // Hides the soft keyboard while the error content is composed, so it cannot sit over the
        // sheet.
        HideSoftKeyboardKeyboard()
        // A null remote-error flag falls back to true here, so the message still renders as an
        // error after the view model flag has been cleared.
        AlertErrorMessage(
            isError = state.isRemoteErrorSheetVisible ?: true,
            titleAlert = stringResource(id = com.cysaria.common.R.string.common_something_wrong),
            messageAlert = state.errorMsg
        )
    }
    // Turns the view model's one-shot error flag into the local sheet flag. The reset callback
    // lets the model clear its flag once the sheet has been opened.
    OpenErrorSheet(openSheet = {
        isErrorSheetVisible = true
    }, isVisible = state.isRemoteErrorSheetVisible, reset = { model.resetRemoteErrorState() })

    Scaffold(topBar = {
        RTATopAppbarWithLeftIcon(
            title = stringResource(id = com.cysaria.common.R.string.change_vehicle_ownership_title),
            leftIcon = com.cysaria.common.R.drawable.ic_back,
            backgroundColor = COLOR_BACKGROUND_GRAY,
            onNavigationUp = { navController.navigateUp() }
        )

    }, backgroundColor = COLOR_BACKGROUND_GRAY, content = {

        ScreenContent(
            state = state,
            onClickNextButton = onClickNextButton,
            extra = extra,
            navController = navController,
            onProceedButtonClicked = SelectedCenterSubmitAction(extra, model, navController)
        )
    })
}

@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean?,
    reset: () -> Unit = {}
) {
    // Comparing with true treats both null and false as not visible. Each composition that sees
    // true opens the sheet and then asks the model to reset, so the local flag stays set after the
    // model flag is cleared.
    if (isVisible == true) {
        openSheet()
        reset()
    }
}

@Composable
private fun ScreenContent(
    state: PlateCenterSelectionViewState,
    onClickNextButton: (PlateCenterSelectionViewExtra) -> Unit,
    extra: PlateCenterSelectionViewExtra,
    navController: NavController,
    onProceedButtonClicked: () -> Unit
) {
    // The screen's height is split by weight: 0.87 for the scrolling content and 0.13 for the
    // bottom button row.
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .weight(0.87f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.spr_service_center),
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 10.dp,
                    end = 16.dp
                ),
                color = pure_black_color,
                fontSize = 16.sp,
                style = RtaOneTheme.typography.bodyBold
            )
            Text(
                text = stringResource(id = R.string.spr_please_select_the_center_where_you_will_receive_your_export_plates),
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 5.dp,
                    end = 16.dp
                ),
                color = gray_color_100,
                fontSize = 12.sp,
                style = RtaOneTheme.typography.bodyRegular
            )
            // A LazyColumn with a single item, so the details card can scroll when it is taller
            // than its 0.87 share of the height.
            LazyColumn() {
                item {
                    DriverDetailsView(
                        onClickNextButton = onClickNextButton,
                        extra = extra,
                        viewState = state
                    )
                }

            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp
                )
                .wrapContentHeight()
                .weight(0.13f)
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                RtaOneTextButton(
                    data = PrimaryOutlineButton(
                        onClick = {
                            navController.navigateUp()
                        },
                        enabled = true,
                        text = stringResource(com.cysaria.common.R.string.common_back)
                    )
                )
            }
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = 8.dp
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Proceed stays disabled until the extra carries a selected center, so the submit
                // action never runs without one.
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


@Composable
fun DriverDetailsView(
    onClickNextButton: (PlateCenterSelectionViewExtra) -> Unit,
    extra: PlateCenterSelectionViewExtra,
    viewState: PlateCenterSelectionViewState
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp),
        shape = RoundedCornerShape(6.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                    .height(48.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                    .background(color_F6F6F6), contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = stringResource(id = R.string.spr_center_details),
                    modifier = Modifier.padding(start = 12.dp),
                    style = RtaOneTheme.typography.semiBoldHeading.copy(
                        fontSize = 14.sp
                    )
                )
            }
            Text(
                text = stringResource(id = R.string.spr_tap_on_select_button_to_view_the_list_of_service_centers),
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 25.dp,
                    end = 16.dp
                ),
                color = gray_color_100,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.bodyRegular
            )
            // The map is composed only when a center has been chosen, inside a 230 dp box whose
            // top padding of 16 dp is part of that height.
            if (extra.selectedCenter != null) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(230.dp)
                        .padding(top = 16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    CenterMapView(extra)
                }
            }
            Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 26.dp), contentAlignment = Alignment.TopStart) {
                // The same button serves both selecting and changing a center. It always passes
                // the current extra unchanged to onClickNextButton, and only its label depends on
                // whether selectedCenter is null.
                RtaOneTextButton(
                    data = PrimaryOutlineButton(
                        onClick = {
                            onClickNextButton(extra)
                        },
                        enabled = true,
                        text = if (extra.selectedCenter == null) stringResource(R.string.spr_select) else stringResource(
                            R.string.spr_change
                        ),
                        height = 32
                    )
                )
            }
        }
    }
}

@OptIn(MapsComposeExperimentalApi::class)
@Composable
private fun CenterMapView(extra: PlateCenterSelectionViewExtra) {
    val context = LocalContext.current
    // UI Settings.
    val mapUiSettings = remember {
        mutableStateOf(
            MapUiSettings()
        )
    }

    // Loads the map style from a raw JSON resource. It is read again on each recomposition of this
    // composable.
    val mapStyleOptions =
        MapStyleOptions.loadRawResourceStyle(context, com.cysaria.common.R.raw.custom_map_style)

    // Holds the underlying GoogleMap object once MapEffect supplies it. Markers are added to that
    // object directly rather than through map composables.
    var googleMap by remember { mutableStateOf<com.google.android.gms.maps.GoogleMap?>(null) }

    // Each coordinate falls back on its own, so a center with a latitude but no longitude mixes
    // the center's latitude with the default longitude.
    val startDestination = LatLng(
        extra.selectedCenter?.lat?.toDouble() ?: 25.204643,
        extra.selectedCenter?.lng?.toDouble() ?: 55.2711080
    )
    // The key is the LatLng, which compares by value. The camera state is rebuilt only when the
    // coordinates change, so moving the camera is not undone by recompositions with the same
    // center.
    val cameraPositionState: MutableState<CameraPositionState> = remember(startDestination) {
        mutableStateOf(
            CameraPositionState(
                position = CameraPosition.fromLatLngZoom(
                    startDestination,
                    16.0f
                )
            )
        )
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Replaces the default settings on every composition of the box, hiding the my-location
        // and zoom buttons.
        mapUiSettings.value = MapUiSettings(
            myLocationButtonEnabled = false,
            zoomControlsEnabled = false
        )
        val properties = MapProperties(
            isMyLocationEnabled = false,
            isIndoorEnabled = true,
            isTrafficEnabled = false,
            mapStyleOptions = mapStyleOptions,
            mapType = MapType.NORMAL,
            minZoomPreference = 6f,
            maxZoomPreference = 16f,
            latLngBoundsForCameraTarget = null
        )
        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = cameraPositionState.value,
            properties = properties,
            uiSettings = mapUiSettings.value
        ) {
            // Grab the underlying map once so a marker can be added to it
            if (googleMap == null) {
                // MapEffect is composed only while no map object has been captured yet. Once the
                // callback stores the map, the next recomposition drops this branch.
                MapEffect { map ->
                    googleMap = map
                }
            }
            googleMap?.let {
                val latLng =
                    LatLng(
                        extra.selectedCenter?.lat?.toDouble() ?: 25.204643,
                        extra.selectedCenter?.lng?.toDouble() ?: 55.2711080
                    )
                // Keyed on both the map and the coordinates, so the marker is added once per map
                // and coordinate pair. A recomposition with the same values does not add a second
                // pin.
                LaunchedEffect(it, latLng) {
                    it.addMarker(
                        MarkerOptions()
                            .position(latLng)
                            .title(extra.selectedCenter?.locationName)
                            .icon(
                                bitmapDescriptorFromVector(
                                    context,
                                    com.cysaria.common.R.drawable.pin_map
                                )
                            )
                    )
                }
            }
        }
    }
}

@Composable
private fun ScreenContent_Preview() {
    ScreenContent(
        state = PlateCenterSelectionViewState(),
        onClickNextButton = {},
        extra = PlateCenterSelectionViewExtra(userType = "BUYER", screenType = "DELIVERY_FLOW"),
        navController = rememberNavController(),
        onProceedButtonClicked = {}
    )
}
