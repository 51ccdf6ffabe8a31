/*
 * Builds the screen for choosing a service center, with CenterViewModel's uiState flow driving the
 * loader, the list/map toggle, the filtered center list, the map markers and the details card.
 * CenterScreen gives the view model the navController once, starts the location and permission
 * flow, and hands the layout to a scaffold. User actions go back to the view model: typing calls
 * searchByCenterName, tapping a marker calls onClickMarker, and the permission flow calls
 * getCurrentLocation. The new state then recomposes the list or the map. The map keeps its
 * GoogleMap handle and a one-shot draw flag in remembered state, so markers are added once and not
 * on every recomposition.
 */
package com.cysaria.vldl.cancel_vehicle_registration.selectServiceCenter.test

import android.Manifest
import android.annotation.SuppressLint
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MapsComposeExperimentalApi
import com.cysaria.common.R
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.GetServiceCenterListResponse
import com.cysaria.common.ui.theme.Color_53565A
import com.cysaria.common.ui.theme.Color_D3D4D4
import com.cysaria.common.ui.theme.Color_EDEEEE
import com.cysaria.common.ui.theme.Color_F6F6F6
import com.cysaria.common.ui.theme.Color_black
import com.cysaria.common.ui.theme.Color_white
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.RtaOneTypography
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.Color_A7A9A9
import com.cysaria.common.utils.bitmapDescriptorFromVector
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra

/**
 * Entry composable. The view model defaults to a Hilt-provided instance, so callers normally pass
 * only navigation inputs. vehicleRegistrationExtra and onClickNextButton are handed to the body
 * unchanged.
 */
@Composable
fun CenterScreen(model: CenterViewModel = hiltViewModel(),
            navController: NavController,
            onClickBackButton: () -> Unit,
            onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
            vehicleRegistrationExtra: CancelVehicleRegistrationScreenExtra) {

    // Kept as a State rather than unwrapped, because the top bar receives the State object itself
    // while the body receives only its current value.
    val state = model.uiState.collectAsState()
    var init by remember { mutableStateOf(false) }
    // The effect is keyed on init, so setting init to true relaunches it once. The if guard makes
    // that second run do nothing, so setController is called once per remembered lifetime. If the
    // screen leaves composition, init resets and the controller is set again.
    LaunchedEffect(init){
        if (!init) {
            model.setController(navController)
            init = true
        }
    }
    // Called outside the loader, so the permission request and the first location fetch start even
    // while isLoading is true.
    GetCurrentLocationAndPermissionGMS(model)
    // isLoading from the collected state decides whether the loader shows. The whole scaffold is
    // passed as its content.
    CustomLoaderComponent(
        showLoader = state.value.isLoading,
        content = {
            Scaffold(
                topBar = { CenterScreenTopBar(model,state, navController) },
                containerColor = Color_F6F6F6
            ) { innerPadding ->
                CenterScreenBody(model,vehicleRegistrationExtra,onClickNextButton,state.value,innerPadding )
            }
        }
    )
}


/**
 * Switches between the searchable list and the map on isCenterListView, each inside
 * AnimatedVisibility so the change animates. The list path receives vehicleRegistrationExtra,
 * while the map button receives extra.
 */
@Composable
fun CenterScreenContent(viewModel: CenterViewModel,
                        vehicleRegistrationExtra: CancelVehicleRegistrationScreenExtra,
                        onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
                        viewState: CenterState,
                        extra: CancelVehicleRegistrationScreenExtra){

    // The toggle reads this live collected state, while the viewState argument is passed on to the
    // handlers as given.
    val state = viewModel.uiState.collectAsState()
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .background(Color_white)
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = 0.dp,
                top = 16.dp,
                end = 0.dp,
                bottom = 0.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Only the list path shows the search field. Hiding it in map view also hides ListCenter,
        // because SearchBar composes the list too.
        AnimatedVisibility(visible = state.value.isCenterListView) {
            Column {
                SearchBar(viewModel,vehicleRegistrationExtra,onClickNextButton,viewState)
            }
        }


          AnimatedVisibility(visible =  !state.value.isCenterListView) {
               // The map's button calls CenterScreenContentClickHandler with extra, the passed
               // viewState and the context, together with onClickNextButton.
               CenterMapView(viewModel,  onClickButton = {
                   CenterScreenContentClickHandler(extra,viewState,context,onClickNextButton)
               })
          }
    }
}

/**
 * Search field with the center list under it. ListCenter is composed after the padded Column, so
 * both become children of the caller's Column.
 */
@Composable
fun SearchBar(
    viewModel: CenterViewModel,
    vehicleRegistrationExtra: CancelVehicleRegistrationScreenExtra,
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    viewState: CenterState
){
    // Holds the field value locally. The view model only sees the plain string through
    // searchByCenterName, so cursor and selection stay here.
    var text by remember { mutableStateOf(TextFieldValue("")) }

    Column(
        modifier = Modifier.padding(16.dp, 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, Color_D3D4D4, RoundedCornerShape(6.dp))
                .padding(
                    start = 12.dp,
                )
        ) {
            // Every keystroke filters at once: onValueChange stores the value and sends the whole
            // current text, so typing "Al" sends "A" and then "Al". The container and indicator
            // colours are transparent, so only the surrounding Box border shows.
            TextField(
                value = text,
                onValueChange = {
                    text = it
                    // Update your search results here
                    viewModel.searchByCenterName(it.text)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                textStyle = RtaOneTypography().bodyRegular.copy(
                    color = Color_53565A,
                    fontSize = 14.sp,
                    lineHeight = 19.sp
                ),
                placeholder = {
                    Text(
                        stringResource(id = R.string.center_search_hint),
                    )
                },
                trailingIcon = {
                    if (text.text.isNotEmpty()) {
                        // Clearing empties the field and resets the list filter to an empty term.
                        IconButton(onClick = {
                            text = TextFieldValue("")
                            viewModel.searchByCenterName("")
                        }) {
                            Icon(
                                Icons.Default.Close,
                                contentDescription = "Clear Search"
                            )
                        }
                    }
                },
                keyboardOptions = KeyboardOptions.Default.copy(
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(
                    onSearch = {
                    }
                ),
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
            )
        }
    }

    // Outside the padded Column, so the list spans the full width without the field's 16 dp side
    // padding.
    ListCenter(viewModel,onClickNextButton,vehicleRegistrationExtra,viewState)
}

/**
 * Lazy list of centers read from the live uiState. When the list is empty, nothing is emitted and
 * the LazyColumn stays blank.
 */
@Composable
fun ListCenter(
    viewModel: CenterViewModel,
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    viewState: CenterState
){
    val context = LocalContext.current
    val state = viewModel.uiState.collectAsState()
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 0.dp),
    ){

        // isCenterListView is checked again although the parent already hides this list in map
        // view. AnimatedVisibility keeps its content composed during the exit animation, and this
        // check empties the list at once.
        if (state.value.listCenters.isNotEmpty() && state.value.isCenterListView) {
            val centerList = state.value.listCenters

            // Rows are addressed by index. ListCenterContent receives the whole list plus the
            // index, the view model, the extra, viewState, the context and the next-button
            // callback.
            items(centerList.size) { index ->
                ListCenterContent(centerList,index, viewModel,extra,viewState,context,onClickNextButton)
            }


        }

    }

}


/**
 * Requests location permission and triggers getCurrentLocation. On entry, getCurrentLocation runs
 * straight away and then a single fine-location request is launched. If that is granted,
 * getCurrentLocation runs again, once, guarded by oneTimeOnly. If it is denied, the accompanist
 * state launches a request for both fine and coarse permissions.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun GetCurrentLocationAndPermissionGMS(viewModel: CenterViewModel) {
    val context = LocalContext.current
    // Used only by the fallback multi-permission request that follows a denial from the
    // fine-location launcher.
    val permissions = listOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    val locationPermissionState = rememberMultiplePermissionsState(
        permissions
    )

    // Remembered, so later grant results in the same composition do not fetch the location again.
    // It resets to true if this composable leaves composition.
    var oneTimeOnly by remember { mutableStateOf(true) }

    val locationPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),

        onResult = {
            if (it){
                if (oneTimeOnly) {
                    Log.e("oneTimeOnly", "is Called")
                    viewModel.getCurrentLocation(true, context)
                    oneTimeOnly = false
                }
            }else{
                // The fallback asks for both permissions at once. Its result lands in
                // locationPermissionState, which this function never reads, so a grant through
                // this path starts no location fetch here.
                locationPermissionState.launchMultiplePermissionRequest()
            }
        }

    )


    // Runs once each time this composable enters composition, not on every recomposition. It also
    // asks for location permission through the launcher.
    LaunchedEffect(Unit) {
        // Runs before any permission result, so this first fetch happens while the permission may
        // still be undecided. It passes the same arguments as the grant callback.
        viewModel.getCurrentLocation(true, context)
        locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

}


/**
 * One list row: the name and distance on the top line, working hours under them, then a divider.
 * Tapping the top line calls onItemClick with locationName.toString(), which gives the string
 * "null" when the name is missing.
 */
@Composable
fun CenterItem(item: GetServiceCenterListResponse,
               onItemClick :(String)-> Unit
    ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 59.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {

                    Row(
                        modifier = Modifier
                            .clickable {
                                onItemClick(item.locationName.toString())
                            }
                            .background(Color_white)
                            .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 0.dp)
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                        content = {
                            Text(
                                text = item.locationName.toString(),
                                modifier = Modifier
                                    .padding(start = 16.dp)
                                    .weight(.5f),
                                color = Color_black,
                                textAlign = TextAlign.Start,
                                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                            )

                            // The distance is shown only for centers with non-zero coordinates
                            val lat = item.lat?.toDouble()
                            if(lat != 0.0 && item.lng?.toDouble() != 0.0){
                                val dis = item.distance?.toDoubleOrNull() ?: 0.0

                                // Rounds to two decimals, so a distance of "3.456" shows as "3.46
                                // km". Name and distance each take weight 0.5, splitting the row
                                // width in half.
                                Text(
                                    text = String.format("%.2f km", dis) ,
                                    modifier = Modifier
                                        .padding(end = 16.dp)
                                        .weight(.5f),
                                    color = Color_A7A9A9,
                                    textAlign = TextAlign.End,
                                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
                                )
                            }

                            
                        }
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        // Shows only the first entry of times. A null or empty list prints "null".
                        Text(
                            text = stringResource(id = R.string.common_working_hours) + " " + "${item.times?.getOrNull(0)?.time}",
                            modifier = Modifier
                                .padding(start = 16.dp),
                            color = Color_A7A9A9,
                            textAlign = TextAlign.Center,
                            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
                        )

                    }

                    Divider(
                        modifier = Modifier
                            .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 0.dp)
                            .background(Color_EDEEEE)
                            .fillMaxWidth()
                    )

                }
            )

}

/**
 * Map of all centers plus a details card. Zoom is limited to 6–10, the my-location layer and
 * buttons are off, and a custom style is loaded from a raw resource. Markers are added through the
 * raw GoogleMap handle captured by MapEffect. Tapping a marker highlights it and notifies the view
 * model, and showDetailsCenter controls the card at the bottom.
 */
@OptIn(MapsComposeExperimentalApi::class)
@SuppressLint("PotentialBehaviorOverride")
@Composable
fun CenterMapView(viewModel: CenterViewModel,onClickButton: () -> Unit){
    val context = LocalContext.current
    val state = viewModel.uiState.collectAsState()
    // Holds the underlying GoogleMap once MapEffect sets it. Markers can only be added after it is
    // non-null, which happens in a later recomposition after the effect runs.
    val mapInstance = remember { mutableStateOf<com.google.android.gms.maps.GoogleMap?>(null) }
    var mapUiSettings by remember {
        mutableStateOf(
            MapUiSettings()
        )
    }
    // Loaded on every composition of this function; the result feeds mapStyleOptions below.
    val options = MapStyleOptions.loadRawResourceStyle(context,R.raw.custom_map_style)
    var markerInfo by remember { mutableStateOf<String?>(null) }
    // One-shot flag that stops markers being added again on each recomposition, which would stack
    // duplicate markers on the map.
    var isDrawMarkers by remember { mutableStateOf(true) }
    // Not remembered, so each composition makes a fresh list. Only the pass that draws the markers
    // fills it, and the click listener set in that pass keeps a reference to that same list.
    val markerList = ArrayList<Marker>()
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Reassigned on every composition with the same values, which hide the my-location and
        // zoom-control buttons.
        mapUiSettings = MapUiSettings(myLocationButtonEnabled = false, zoomControlsEnabled = false)
        // The camera is clamped between zoom 6 and 10, whatever cameraPositionState asks for.
        val mapProperties = MapProperties(
            isIndoorEnabled = true,
            isMyLocationEnabled = false,
            mapType = MapType.NORMAL,
            maxZoomPreference = 10f,
            minZoomPreference = 6f,
            mapStyleOptions = options
        )

        // The camera state is owned by the view model, so camera changes made there show on this
        // map.
        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = viewModel.cameraPositionState,
            properties = mapProperties,
            uiSettings = mapUiSettings,
            content = {

                if(mapInstance.value == null){
                    // Requested only while no map is stored. Once the handle is set, later
                    // compositions skip MapEffect.
                    MapEffect { map ->
                        mapInstance.value = map
                    }
                }

                mapInstance.value?.let { map ->
                    if (state.value.listCenters.isNotEmpty() && isDrawMarkers) {
                        val marker = state.value.listCenters
                        for (center in marker) {
                            // A center with a null lat or lng is placed at 0.0 on that axis. The
                            // title is the location name, which the click listener later sends to
                            // the view model.
                            val newMarker = map.addMarker(MarkerOptions()
                                .position(LatLng(center.lat?.toDouble() ?: 0.0, center.lng?.toDouble() ?: 0.0))
                                .title(center.locationName)
                                .icon(bitmapDescriptorFromVector(context, R.drawable.pin_map))
                            )
                            markerList.add(newMarker!!)
                        }

                        // Set the marker click listener
                        map.setOnMarkerClickListener { marker ->

                            for (rmarker in markerList) {
                                // Resetting every stored marker first leaves only the tapped one
                                // showing the selected pin.
                                rmarker.setIcon(bitmapDescriptorFromVector(context, R.drawable.pin_map))
                            }

                            markerList.find { it.position == marker.position }

                           marker.setIcon(bitmapDescriptorFromVector(context, R.drawable.selected_pin))
                            markerInfo = marker.title

                            // A null title is sent as an empty string. Because the listener
                            // returns true, the map skips its default marker behaviour of moving
                            // the camera and opening an info window.
                            viewModel.onClickMarker(marker.title ?: "")
                            // Return true to consume the click event
                            true
                        }


                        // Set only after at least one center was drawn. An empty list leaves this
                        // true, so markers are drawn once the centers arrive. The flag is reset
                        // with the map when the activity is recreated, so markers are redrawn.
                        isDrawMarkers = false
                    }
                }


                }
        )

        // Shown while showDetailsCenter is true and aligned to the bottom of the map Box, so the
        // 106 dp card overlaps the map.
        AnimatedVisibility(
            visible = state.value.showDetailsCenter,
            modifier = Modifier
                .align(alignment = Alignment.BottomCenter)
                ) {
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                    .fillMaxWidth()
                    .height(106.dp)
                    .align(alignment = Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {
                    Card(
                        modifier = Modifier.fillMaxSize(),
                        shape = RoundedCornerShape(6.dp),
                        backgroundColor = pure_white_color,
                        elevation = 8.dp,

                    ) {

                        // Receives the State object itself and passes onClickButton through
                        // unchanged.
                        CenterMapDetails(state,onClickButton)

                    }

                }
            )
        }
    }


}

/**
 * Puts a PrimaryButton, built from the callback, a fixed true and the label text, inside
 * RtaOneTextButton. The returned value is Unit, like any composable call.
 */
@Composable
fun ToSelectCenterButton(text: String, onClickButton:() -> Unit){

    return RtaOneTextButton(
        PrimaryButton(
            onClickButton,
            true,
            text
        )
    )
}
