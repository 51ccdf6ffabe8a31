/*
 * Builds the report form screen and its bottom sheets. MadinatiMainScreen collects the view
 * model's state and wraps the scaffold in a modal bottom sheet layout, whose sheet body
 * MadinaTiBottomSheetContent picks from the current sheet screen. A first-run effect hands the nav
 * controller and flow type to the view model, starts a location fetch through the HMS or the
 * Google path, and moves the pager to page 1 for the "draft" flow. openSheet sets the sheet screen
 * before showing it, and closeSheet hides the sheet before clearing it, so visible sheet content
 * is not blanked. LocationBottomSheet lets the user pick a point on a Huawei or Google map and
 * sends its coordinates to the view model.
 */
@file:JvmName("MadinatiMainScreenKt")

package com.cysaria.alharees.madinati

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.Marker as HuaweiMarker
import com.huawei.hms.maps.model.MarkerOptions
import com.cysaria.alharees.R
import com.cysaria.alharees.utils.HuaweiMapViewComponent
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.CountryBottomSheet
import com.cysaria.common.components.LazyColumnItem
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.webviewsheet.BottomWebViewSheet
import com.cysaria.common.dao.MadinaTiMainScreenArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.location.isOnlyHms
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_gray_fonc
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

@OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class)
@Composable
fun MadinatiMainScreen(
    viewModel: MadinatiMainScreenViewModel, navController: NavController, arguments :MadinaTiMainScreenArguments
) {
    // Kept with rememberSaveable so the count survives configuration changes; this composable only
    // passes it down to the scaffold.
    val selectedDraftCount = rememberSaveable {
        mutableStateOf(0)
    }

    // Starts hidden; it is driven by openSheet, closeSheet and the error effect below.
    val bottomSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)




    // The State object itself goes to the scaffold, while the delegate on the next line reads its
    // current value for this composable.
    val viewState = viewModel.uiState.collectAsState()
    val state by viewState
    // A plain remember, not saveable, so the setup block runs again whenever this screen is
    // recreated.
    var initialized by remember { mutableStateOf(false) }
    val context = LocalContext.current

    val pagerState = rememberPagerState()

    // Keyed on initialized, so the effect runs on first composition and relaunches when
    // initialized turns true; the relaunch skips the setup but checks the flow type again.
    LaunchedEffect(initialized) {
        if (!initialized) {
            viewModel.setController(navController)
            // Must be assigned before the draft check below, which reads it back from the view
            // model.
            viewModel.flowType = arguments.flowType
            if (isOnlyHms(context)) {
                viewModel.getCurrentLocationHuawei(context = context)

            } else
                viewModel.getCurrentLocation(context = context)
            initialized = true
        }
        // Only the exact value "draft" moves the pager to page 1; any other flow type leaves it on
        // its starting page.
        if (viewModel.flowType == "draft") {
            pagerState.scrollToPage(1)

        }

    }

    val coroutineScope = rememberCoroutineScope()

    // The holder is kept apart from its delegate so the scaffold can receive it and read or change
    // the current sheet itself.
    val currentBottomSheetState = remember { mutableStateOf<MadinaTiMainScreenBottomSheetScreen?>(null) }
    var currentBottomSheet by currentBottomSheetState
    // Hides first and clears afterwards; clearing first would empty the sheet while it is still
    // sliding out, because content is drawn only for a non-null screen.
    val closeSheet: () -> Unit = {
        coroutineScope.launch {
            bottomSheetState.hide()
            currentBottomSheet = null
        }
    }

    // The screen is set before show() so the sheet already has content when its animation starts.
    val openSheet: (MadinaTiMainScreenBottomSheetScreen) -> Unit = {
        coroutineScope.launch {
            currentBottomSheet = it
            bottomSheetState.show()
        }
    }

    // The error sheet opens once per error message, and the error is reset only after the sheet
    // has been hidden, so the message stays visible while the sheet is shown. A drag that stops
    // the opening animation still ends in that reset.
    LaunchedEffect(state.errorApi) {
        if (state.errorApi.isNotEmpty()) {
            currentBottomSheet = MadinaTiMainScreenBottomSheetScreen.ErrorBottomSheet
            runCatching { bottomSheetState.show() }
            // snapshotFlow re-reads isVisible on each change and first suspends until it is false,
            // for example after a swipe down or a closeSheet call.
            snapshotFlow { bottomSheetState.isVisible }.first { !it }
            viewModel.resetErrorState()
        }
    }
    // Sheet gestures are turned off while state.isMapMoving is true, which LocationBottomSheet
    // reports during map gestures, so panning the map does not drag the sheet.
    ModalBottomSheetLayout(sheetContent = {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // currentBottomSheet is a delegated property, so this null check gives no smart cast
            // and the argument below needs the !! operator.
            if (currentBottomSheet != null)
                MadinaTiBottomSheetContent(
                    state,

                    events = MainCommonEventHandler(viewModel),
                    closeSheet,
                    currentBottomSheet!!,
                    viewModel,
                    pagerState
                )
        }

    }, sheetState = bottomSheetState, sheetShape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp),
        sheetGesturesEnabled = !state.isMapMoving) {

        // The loader covers the whole scaffold while state.isLoading is true.
        CustomLoaderComponent(
            showLoader = state.isLoading
        ) {
            // Receives the sheet state, both sheet callbacks and the current-sheet holder, so it
            // can open and close sheets on its own.
            MadinatiMainScreenScaffold(bottomSheetState, closeSheet, navController, coroutineScope, currentBottomSheetState,
                openSheet, viewState, pagerState, viewModel, selectedDraftCount)
        }
    }

}

/**
 * Lays out the form as a title followed by five lazy items, one per section.
 */
@Composable
internal fun MainScreen(
    state: MadinatiMainScreenState,
    events: (CommonEvent) -> Unit = {},
    openSheet: (MadinaTiMainScreenBottomSheetScreen) -> Unit,
    model: MadinatiMainScreenViewModel
) {
    val context = LocalContext.current
    LazyColumn(modifier = Modifier.padding(horizontal = 16.dp)) {
        item {
            FormTitleRow()
        }

        /** Section1 **/
        item {
            MadinatiMainScreenIssueItem(state, events, openSheet)
        }

        /** Section2 **/
        item {
            // Each section object is built from its inputs and then drawn by calling its invoke()
            // with the object as receiver.
            with(MainScreenSelectLocationItem(state, events, openSheet, model)) { invoke() }

        }

        /** Section3 **/
        item {
            with(MainScreenPhotoViewsItem(state, events, model, openSheet)) { invoke() }

        }
        /** Section4 **/
        item {
            with(MainScreenReporterDetailsItem(state, events, openSheet)) { invoke() }
        }
        /** Section5 **/
        item {
            // The button row is the only section that also receives the context.
            with(MainScreenButtonRowItem(state, events, openSheet, context)) { invoke() }
        }
    }


}

/** The form's heading above its sections. */
@Composable
private fun FormTitleRow() {
    // An explicit fontSize overrides the size carried by the heading style.
    Text(
        text = stringResource(R.string.report_madinati_title),
        modifier = Modifier.padding(top = 16.dp),
        color = color_53565A,
        fontSize = 16.sp,
        style = RtaOneTheme.typography.semiBoldHeading
    )
}

/**
 * Chooses the sheet body from the subtype of currentScreen; screens not matched by a branch draw
 * nothing.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun MadinaTiBottomSheetContent(
    viewState: MadinatiMainScreenState,
    events: (CommonEvent) -> Unit = {},
    closeSheet: () -> Unit = {},
    currentScreen: MadinaTiMainScreenBottomSheetScreen,
    viewModel: MadinatiMainScreenViewModel,
    pagerState: PagerState
) {
    when (currentScreen) {
        is MadinaTiMainScreenBottomSheetScreen.DeleteConfirmationBottomSheet -> {
            DeleteConfirmationBottomSheet(
                currentScreen.data.title,
                currentScreen.data.id,
                currentScreen.data.mainDescription,
                currentScreen.data.bottomDescription,
                currentScreen.data.referenceNum,
                {
                    // sheetType selects deleting a submitted report ("history") or a draft
                    // ("draft"); any other value does nothing and leaves the sheet open.
                    if (currentScreen.data.sheetType == "history") {

                        viewModel.deleteReport(it)
                        closeSheet()
                    } else if (currentScreen.data.sheetType == "draft") {
                        viewModel.deleteDraft(it)
                        closeSheet()
                    }
                },
                closeSheet
            )
        }

        is MadinaTiMainScreenBottomSheetScreen.CountryCode -> {
            // The same events handler serves both selection and search, and the screen's key tells
            // it which field the chosen code belongs to.
            CountryBottomSheet(
                isCodeVisible = true,
                state = viewState.searchCountryCode,
                type = currentScreen.key,
                event = events,
                closeSheet = closeSheet,
                searchEvent = events
            )
        }

        is MadinaTiMainScreenBottomSheetScreen.DraftSuccessBottomSheet -> {
            val context = LocalContext.current
            // Dismissing the draft-saved sheet closes it, then scrolls the pager to page 1 and
            // asks the view model for the current location again.
            DraftSaveSuccessBottomSheet(closeSheet = {
                closeSheet()
                CoroutineScope(Dispatchers.Main).launch {
                    pagerState.scrollToPage(1)
                    viewModel.getCurrentLocation(null, context)


                }
            })
        }


        is MadinaTiMainScreenBottomSheetScreen.LookUpBottomSheet -> {
            // Only the labels are listed; onEventKey tells the handler which form field the picked
            // label fills.
            LazyColumnItem(
                list = viewState.lookupList.map { it.label },
                closeSheet = closeSheet,
                event = events,
                onEventKey = currentScreen.key
            )

        }


        is MadinaTiMainScreenBottomSheetScreen.InfoBottomSheetScreen -> {
            // This sheet receives no closeSheet, so it can only be dismissed through the sheet
            // layout itself.
            InfoMadinaTi()

        }

        is MadinaTiMainScreenBottomSheetScreen.GoogleMap -> {

            LocationBottomSheet(
                viewModel = viewModel,
                closeSheet = closeSheet,
                type = currentScreen.key, viewState
            )
        }

        is MadinaTiMainScreenBottomSheetScreen.ImagePickerBottomSheet -> {
            // The picker gets the sheet's type, the view model, the close callback and the mode
            // string "normal".
            ImagePickerBottomSheetContent(
                currentScreen.type,
                viewModel,
                closeSheet,
                "normal"
            )
        }

        is MadinaTiMainScreenBottomSheetScreen.ErrorBottomSheet -> {
            // Shows the raw errorApi text under a generic heading; the text stays set until the
            // error effect resets it after the sheet hides.
            AlertErrorMessage(
                true,
                stringResource(id = com.cysaria.common.R.string.common_something_wrong),
                viewState.errorApi
            )

        }

        else -> {}

    }
}


/**
 * Loads a fixed page into a web view sheet.
 */
@Composable
fun InfoMadinaTi() {
    BottomWebViewSheet("https://portal.example:8443/cms/madinati/en/")
}

/**
 * Holds the picked point in state remembered only while this sheet content stays composed, so each
 * newly opened sheet starts over. When the camera comes to rest, its centre becomes the picked
 * point, and the bottom button sends that point with type to getLocationInfo and closes the sheet.
 */
@Composable
fun LocationBottomSheet(
    viewModel: MadinatiMainScreenViewModel, closeSheet: () -> Unit = {},
    type: String = "report", state: MadinatiMainScreenState
) {
    // (0.0, 0.0) means nothing picked yet; a marker is drawn only when both coordinates are
    // non-zero, so a target of (25.2, 0.0) gets no marker.
    val hmsLatLng = remember {
        mutableStateOf(com.huawei.hms.maps.model.LatLng(0.0, 0.0))
    }
    // Holds the single HMS marker so it can be removed before the next one is added.
    val hmsMarker = remember { mutableStateOf<HuaweiMarker?>(null) }


    // Never reassigned, so the settings are built once and the map hides its own location and zoom
    // buttons.
    val uiSettings by remember {
        mutableStateOf(
            MapUiSettings(
                myLocationButtonEnabled = false,
                zoomControlsEnabled = false
            )
        )
    }

    // Filled once through MapEffect and then used to attach the idle listener and to clear the
    // map.
    val googleMap = remember {
        mutableStateOf<GoogleMap?>(null)
    }
    // Updated from the Google camera's idle target; it drives the Marker and the coordinates the
    // button sends.
    val googleMarkerPosition = remember {
        mutableStateOf(LatLng(0.0, 0.0))
    }


    val hmsMap = remember {
        mutableStateOf<HuaweiMap?>(null)
    }

    val context = LocalContext.current
    // One PlacesClient is created per composition lifetime; Places.createClient requires Places to
    // be initialized beforehand.
    val placesClient: PlacesClient = remember { Places.createClient(context) }
    // Reports true only while the camera moves because of a user gesture, so animated moves such
    // as search jumps keep sheet gestures on; when movement stops it reports false.
    LaunchedEffect(viewModel.cameraPositionState.isMoving) {
        viewModel.isCameraMoving(viewModel.cameraPositionState.isMoving && viewModel.cameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE)
    }

    // The map column fills the sheet and the button column is aligned to the bottom, so the button
    // sits over the map.
    Box(
        modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart
    ) {
        Column(Modifier.fillMaxSize().align(Alignment.TopCenter), verticalArrangement = Arrangement.Top) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                // A small bar drawn as a drag handle at the top of the sheet.
                Divider(
                    modifier = Modifier.padding(top = 10.dp).height(3.dp).width(32.dp),
                    color = RtaOneTheme.colors.grayColor70
                )

            }
            Row(
                modifier = Modifier.fillMaxWidth().height(45.dp).background(pure_white_color),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.map_select_location),
                    modifier = Modifier.padding(top = 6.dp),
                    color = color_53565A,
                    fontSize = 14.sp,
                    style = RtaOneTheme.typography.semiBoldHeading

                )

            }
            Column(
                modifier = Modifier.fillMaxSize(1f)
            ) {
                Box {
                    // Devices with only Huawei services show the HMS map instead of Google Maps
                    if (isOnlyHms(context)) {


                        // Only the first map handed back is stored; later callbacks leave hmsMap
                        // unchanged.
                        HuaweiMapViewComponent(viewModel, context, map = {
                            if (hmsMap.value == null) {
                                hmsMap.value = it
                            }
                        }) {
                            val map = hmsMap.value
                            if (map != null) {
                                // The idle listener is set again on every run of this block; each
                                // idle removes the old marker, stores the camera target and adds a
                                // new marker there if both coordinates are non-zero.
                                map.setOnCameraIdleListener {
                                    hmsMarker.value?.remove()
                                    hmsMarker.value = null
                                    val target = map.cameraPosition.target
                                    hmsLatLng.value = target
                                    if (hmsLatLng.value.latitude != 0.0 && hmsLatLng.value.longitude != 0.0) {
                                        val markerOptions: MarkerOptions =
                                            MarkerOptions().position(hmsLatLng.value)

                                        hmsMarker.value = map.addMarker(
                                            markerOptions
                                        )


                                    }

                                }
                                // A camera move requested by the view model is animated once, then
                                // the flag is cleared in the state so later runs do not repeat it.
                                if (state.isHuaweiMapMove) {
                                    map.animateCamera(viewModel.cameraUpdateHuawei)
                                    viewModel._uiState.value = viewModel._uiState.value.build { huaweiMapMove = false }
                                }
                            }
                        }
                    } else {
                        // Zoom is held between 15 and 17; isMyLocationEnabled needs location
                        // permission to be granted at runtime.
                        GoogleMap(modifier = Modifier.fillMaxSize(),
                            cameraPositionState = viewModel.cameraPositionState,
                            properties = MapProperties(
                                isIndoorEnabled = true,
                                isMyLocationEnabled = true,
                                mapType = MapType.NORMAL,
                                maxZoomPreference = 17.0f,
                                minZoomPreference = 15.0f,
                            ),
                            uiSettings = uiSettings,
                            content = {
                                if (googleMap.value == null) {
                                    // MapEffect supplies the underlying GoogleMap once it exists;
                                    // storing it lets the idle listener below be attached.
                                    MapEffect { map ->

                                        googleMap.value = map


                                    }

                                }
                                googleMap.value?.setOnCameraIdleListener {
                                    // On each camera idle the map centre becomes the marker
                                    // position, so after a pan ends the marker jumps to the
                                    // centre.
                                    googleMarkerPosition.value = googleMap.value!!.cameraPosition.target

                                }
                                if (googleMarkerPosition.value.latitude != 0.0 && googleMarkerPosition.value.longitude != 0.0) {
                                    Marker(
                                        state = MarkerState(googleMarkerPosition.value)
                                    )
                                }

                            })
                    }
                    // The search field overlays the map, and each chosen prediction is handed to
                    // the view model.
                    PlaceSearchAutocomplete(placesClient) { prediction ->
                        viewModel.moveMarkerBasedOnSearch(prediction)
                    }
                }
            }
        }
        Column(modifier = Modifier.align(Alignment.BottomCenter)) {
            // The button is always enabled; it reads the point for the active map, sends latitude
            // and longitude as strings with the sheet type, clears that map and closes the sheet.
            TextButton(
                onClick = {

                    if (isOnlyHms(context)) {
                        viewModel.getLocationInfo(
                            context,
                            hmsLatLng.value.latitude.toString(),
                            hmsLatLng.value.longitude.toString(),
                            type
                        )
                        hmsMap.value?.clear()
                    } else {
                        viewModel.getLocationInfo(
                            context,
                            googleMarkerPosition.value.latitude.toString(),
                            googleMarkerPosition.value.longitude.toString(),
                            type
                        )
                        googleMap.value?.clear()
                    }


                    closeSheet()
                },
                modifier = Modifier
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 10.dp)
                    .fillMaxWidth()
                    .height(46.dp),
                enabled = true,
                shape = RoundedCornerShape(size = 6.dp),
                border = BorderStroke(1.dp, pure_blue_color),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = pure_blue_color,
                    disabledBackgroundColor = color_CACBCB,
                    disabledContentColor = color_gray_fonc
                )
            ) {
                Text(text = stringResource(R.string.madinati_location_select_btn), color = pure_white_color, fontSize = 14.sp)
            }
            // Leaves space below the button at the bottom of the sheet.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
