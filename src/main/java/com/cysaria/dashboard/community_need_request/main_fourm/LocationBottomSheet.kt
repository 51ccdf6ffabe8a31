/*
 * Builds a bottom sheet where the user picks a location on a map and confirms it.
 * LocationBottomSheet keeps map instances and marker positions in remembered state. It shows a
 * Huawei map when isOnlyHms is true and a Google map otherwise, with a place search drawn over
 * either map. A chosen search prediction goes to viewModel.moveMarkerBasedOnSearch, and the
 * confirm button hands every remembered map and marker state, plus the callback, to
 * confirmLocation. SelectedLocationViewComponent shows a location string beside a pin icon.
 */
package com.cysaria.dashboard.community_need_request.main_fourm

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.huawei.hms.maps.HuaweiMap
import com.cysaria.alharees.madinati.PlaceSearchAutocomplete
import com.cysaria.common.location.isOnlyHms
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color

/**
 * Lays out a drag handle, a title, the map with its search field, and a confirm button pinned to
 * the bottom. function defaults to a no-op and is only forwarded to confirmLocation. state is only
 * forwarded to HuaweiMapCameraContent.
 */
@SuppressLint("UnrememberedMutableState")
@OptIn(ExperimentalFoundationApi::class,
    ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class
)
@Composable
fun LocationBottomSheet(
    viewModel: CommunityNeedRequestViewModel,
    function: () -> Unit = {},
    state: CommunityNeedRequestViewState
) {
    val context = LocalContext.current
    // Hides the my-location and zoom buttons; uiSettings reads this one remembered object on every
    // recomposition.
    val rememberMap =
        remember { mutableStateOf(MapUiSettings(myLocationButtonEnabled = false, zoomControlsEnabled = false)) }
    // A fixed value fed into MapProperties below; it is not state, so the map type never changes
    // while the sheet is shown.
    val mapType = MapType.NORMAL
    // Despite its name this holds the Google map, which GoogleMapContent fills and confirm clears.
    val rememberHuaweiMap = remember {
        mutableStateOf<com.google.android.gms.maps.GoogleMap?>(null)
    }
    // Google-library marker position that starts at 0,0. It is passed to GoogleMapContent and to
    // confirmLocation.
    val huaweiMarker: MutableState<LatLng> =
        remember { mutableStateOf(LatLng(0.0, 0.0)) }

    // Huawei-library counterpart of huaweiMarker, also starting at 0,0. The two LatLng classes
    // come from different libraries, so this one is fully qualified. It is passed to
    // HuaweiMapCameraContent and to confirmLocation.
    val huaweiLatLngMarker: MutableState<com.huawei.hms.maps.model.LatLng> =
        remember {
            mutableStateOf(
                com.huawei.hms.maps.model.LatLng(0.0, 0.0)
            )
        }

    // Stays null until HuaweiMapViewComponent's ready callback below stores a map.
    val rememberDefaultHuaweiMap = remember {
        mutableStateOf<HuaweiMap?>(null)
    }

    // The marker that HuaweiMapCameraContent places at the camera centre.
    val selectedAddress = remember {
        mutableStateOf<com.huawei.hms.maps.model.Marker?>(null)
    }

    // Wrapped in remember so that Places.createClient runs once rather than on every
    // recomposition. The Places SDK must already be initialized before this runs.
    val placesClient = remember { Places.createClient(context) }
    // Only camera moves started by a user gesture count as moving
    LaunchedEffect(key1 = viewModel.cameraPositionState.isMoving) {
        // Reads only the Google camera state. The effect reruns each time isMoving flips, so the
        // view model hears true when a gesture starts a move. It hears false when the move stops
        // or when a move started for any other reason.
        if (viewModel.cameraPositionState.isMoving &&
            viewModel.cameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE
        ) {
            viewModel.isCameraMoving(true)

        } else {
            viewModel.isCameraMoving(false)

        }
    }
    // The button column is declared after the map column, so it is drawn on top of the map at the
    // bottom edge.
    Box(
        Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,

        ) {


        Column(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {


            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // A 32 by 3 dp bar used as the sheet's drag handle.
                Divider(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .height(3.dp)
                        .width(32.dp),
                    color = RtaOneTheme.colors.grayColor70,
                )

            }


            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(45.dp)
                    .background(pure_white_color),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Title bar text on a white 45 dp strip above the map.
                Text(
                    text = stringResource(com.cysaria.alharees.R.string.map_select_location),
                    modifier = Modifier.padding(top = 6.dp),
                    color = color_53565A,
                    style = RtaOneTheme.typography.semiBoldHeading,
                    fontSize = 14.sp

                )

            }



            Column(
                modifier = Modifier
                    .fillMaxSize(1f)
            ) {
                // Stacks the search field over whichever map is shown, because
                // PlaceSearchAutocomplete is declared after the map.
                Box(modifier = Modifier) {
                    // Re-evaluated on each composition. Any result other than true, including null
                    // if the call can return it, takes the Google branch.
                    if (isOnlyHms(LocalContext.current) == true) {
                        // The arguments are the view model, the context, a map-ready callback, and
                        // then the trailing content lambda.
                        HuaweiMapViewComponent(
                            viewModel,
                            LocalContext.current,
                            { map ->
                                // Keep the first map instance that becomes ready
                                if (rememberDefaultHuaweiMap.value == null) {
                                    rememberDefaultHuaweiMap.value = map
                                }


                            }
                        ) {
                            HuaweiMapCameraContent(
                                rememberDefaultHuaweiMap,
                                state,
                                viewModel,
                                selectedAddress,
                                huaweiLatLngMarker
                            ).Content()
                        }
                    } else {
                        // Zoom is clamped to the range 15 to 17, and indoor maps are on while
                        // traffic and buildings are off.
                        GoogleMap(

                            cameraPositionState = viewModel.cameraPositionState,
                            modifier = Modifier.fillMaxSize(),
                            properties = MapProperties(
                                mapType = mapType,
                                isMyLocationEnabled = true,
                                maxZoomPreference = 17f,
                                minZoomPreference = 15f,
                                isTrafficEnabled = false,
                                isBuildingEnabled = false,
                                isIndoorEnabled = true,

                                ),
                            uiSettings = rememberMap.value,


                            ) {
                            // rememberHuaweiMap and huaweiMarker are the Google-typed states
                            // despite their names.
                            GoogleMapContent(rememberHuaweiMap, huaweiMarker).Content()
                        }
                    }

                    // Each selected prediction is passed unchanged to the view model; this
                    // composable does no map work on it.
                    PlaceSearchAutocomplete(placesClient, { prediction ->
                        viewModel.moveMarkerBasedOnSearch(prediction)

                    })
                }
            }
        }
        Column(
            modifier =
            Modifier.align(Alignment.BottomCenter)
        ) {
            // Both the Huawei and the Google states are passed whichever map is shown. On the
            // Google path, the Huawei map and marker are never given to any map content here, so
            // they stay null and 0,0. On the Huawei path, the Google map and marker stay null and
            // 0,0 in the same way.
            TextButton(
                onClick = {


                    confirmLocation(
                        context,
                        viewModel,
                        function,
                        huaweiLatLngMarker,
                        rememberDefaultHuaweiMap,
                        huaweiMarker,
                        rememberHuaweiMap
                    )
                },
                modifier = Modifier
                    .padding(start = 16.dp,
                        top = 0.dp, end = 16.dp, bottom = 10.dp)
                    .fillMaxWidth()
                    .height(46.dp),
                enabled = true,
                shape = RoundedCornerShape(6.dp),
                border = BorderStroke(1.dp, pure_blue_color),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = pure_blue_color,
                    disabledBackgroundColor = color_CACBCB,
                    disabledContentColor = color_gray_fonc
                ),
            ) {
                Text(text = stringResource(com.cysaria.alharees.R.string.confirm))
            }
            // Leaves 20 dp of space between the confirm button and the bottom edge of the sheet.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

/**
 * The caller's modifier goes on the outer Column. The icon and text share one full-width row and
 * are centred vertically. The location string is shown as given, start-aligned at 14 sp.
 */
@ExperimentalFoundationApi
@Composable
fun SelectedLocationViewComponent(modifier: Modifier, location: String) {
    Column(
        modifier = modifier,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The content description is a fixed literal rather than a string resource, so it is
            // not translated.
            Icon(
                Icons.Default.LocationOn, contentDescription = "Google Location",
                modifier = Modifier.padding(end = 8.dp)
            )
            Text(
                text = location,
                style = RtaOneTheme.typography.headline.copy(
                    textAlign = TextAlign.Start,
                    fontSize = 14.sp,
                    color = color_53565A
                ),
                modifier = Modifier.padding(8.dp),
            )
        }
    }
}
