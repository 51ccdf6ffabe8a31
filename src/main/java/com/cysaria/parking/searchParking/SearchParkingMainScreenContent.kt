/*
 * Draws the parking search screen as a full-size box with three layers: either a permission-gated
 * view or the main map, then the parking services panel, then the map control buttons. The class
 * captures the view model, the location permission state and several boolean MutableState flags
 * from its caller. It turns these into click callbacks through small action factory functions. The
 * flags are owned by the caller, and this class only hands them to those factories or reads them.
 * Each section gets the current SearchParkingState through readViewState.
 */
package com.cysaria.parking.searchParking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.google.accompanist.permissions.MultiplePermissionsState
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.utils.adjustPadding
import com.cysaria.parking.R

/**
 * Implements a composable function type, so an instance can be passed wherever composable content
 * is expected. All inputs are fixed at construction, so swapping the view model or any state
 * holder needs a new instance.
 */
private class SearchParkingMainScreenContent(
    private val viewModel: SearchParkingViewModel,
    private val locationPermissionState: MultiplePermissionsState,
    private val isPermissionNotGrantedSheetVisible: MutableState<Boolean>,
    private val isPaymentSheetVisible: MutableState<Boolean>,
    private val isExternalAppSheetVisible: MutableState<Boolean>,
    private val isFeatureRequirePermissionVisible: MutableState<Boolean>,
    private val viewState: State<SearchParkingState>,
    private val isShowSmartParkingPaymentSheet: MutableState<Boolean>,
    private val isActiveTicketSheetVisible: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Box stacks its children in declaration order, so the services panel and then the button
        // columns draw above the map or permission view.
        Box(modifier = Modifier.fillMaxSize()) {
            // Only one of the two main views is composed at a time, chosen by
            // featureRequirePermissionShown applied to the shared permission flag.
            if (featureRequirePermissionShown(isFeatureRequirePermissionVisible)) {
                FeatureRequirePermission(
                    viewModel = viewModel,
                    locationPermissionState = locationPermissionState,
                    modifier = Modifier.fillMaxSize(),
                    onPermissionNotGrantedDismiss = remember(isPermissionNotGrantedSheetVisible) {
                        // remember keyed on the state holder keeps the same callback instance
                        // across recompositions. The callback is rebuilt only when a different
                        // MutableState object is passed in, so the child receives an identical
                        // lambda while the holder is unchanged.
                        permissionNotGrantedDismiss(isPermissionNotGrantedSheetVisible)
                    },
                    onPermissionNotGrantedConfirm = remember(isPermissionNotGrantedSheetVisible) {
                        permissionNotGrantedConfirm(isPermissionNotGrantedSheetVisible)
                    },
                    viewState = readViewState(viewState),
                    onSmartParkingPaymentDismiss = remember(isPaymentSheetVisible) {
                        paymentSheetDismiss(isPaymentSheetVisible)
                    },
                    onPayBillClick = featureRequirePermissionAction(viewModel, isShowSmartParkingPaymentSheet)
                )
            } else {
                MainMapView(
                    modifier = Modifier,
                    viewState = readViewState(viewState),
                    onDismiss = remember(isPaymentSheetVisible) {
                        mainMapDismissAction(isPaymentSheetVisible)
                    },
                    viewModel = viewModel,
                    isMainMapVisible = false,
                    onSelect = mainMapSelectAction(viewModel, isShowSmartParkingPaymentSheet)
                )
            }
            // This panel sits outside the if/else, so it is composed in both branches and stays on
            // screen whatever the permission check returns. Its sheet-flag callbacks are
            // remembered, while the view-model callbacks are created anew on every recomposition
            // of invoke.
            ParkingServicesLayout(
                viewState = readViewState(viewState),
                onPayClick = remember(isPaymentSheetVisible) {
                    paymentSheetOpenAction(isPaymentSheetVisible)
                },
                onEnforcementClick = remember(isPaymentSheetVisible) {
                    paymentSheetCloseAction(isPaymentSheetVisible)
                },
                onExternalAppClick = remember(isExternalAppSheetVisible) {
                    externalAppSheetOpenAction(isExternalAppSheetVisible)
                },
                onApiResponse = parkingServiceSelectAction(viewModel),
                onSmartParkingPayClick = parkingServiceSmartAction(
                    viewModel,
                    isShowSmartParkingPaymentSheet
                ),
                onActiveTicketClick = parkingServiceTicketAction(viewModel),
                onReportParkingCardClick = parkingServiceReportAction(viewModel)
            )

            // satellite view and current location buttons
            if (readViewState(viewState).isShowMapView) {
                // The column is anchored bottom-end, and intrinsic Min sizing keeps it only as
                // wide and tall as its two icon buttons need.
                Column(
                    modifier = Modifier
                        .width(IntrinsicSize.Min)
                        .height(IntrinsicSize.Min)
                        .align(Alignment.BottomEnd)
                        .padding(end = 12.dp, bottom = adjustPadding(230.dp)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End
                ) {
                    // satellite view button
                    SatelliteViewIcon(
                        iconRes = R.drawable.satellite_view_map_icon,
                        onIconClick = satelliteViewToggleAction(viewModel, viewState),
                        isSatelliteToggle = true,
                        viewState = readViewState(viewState)
                    )
                    // The 8 dp gap separates the stacked satellite toggle from the
                    // current-location button.
                    Spacer(modifier = Modifier.height(8.dp))
                    // current location button
                    SatelliteViewIcon(
                        iconRes = R.drawable.current_location_map_icon,
                        onIconClick = remember(isActiveTicketSheetVisible) {
                            // This callback is keyed on the active ticket sheet flag rather than
                            // the view model, so it is rebuilt only when that holder changes.
                            currentLocationAction(isActiveTicketSheetVisible)
                        },
                        viewState = readViewState(viewState)
                    )
                }

                // The column is anchored bottom-start. Max intrinsic width lets the re-center text
                // button take its full preferred width rather than the narrowest that fits, while
                // the height stays at the minimum.
                Column(
                    modifier = Modifier
                        .width(IntrinsicSize.Max)
                        .height(IntrinsicSize.Min)
                        .align(Alignment.BottomStart)
                        .padding(start = adjustPadding(24.dp), bottom = adjustPadding(60.dp)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // re-center button
                    RtaOneTextButton(
                        reCenterButton(reCenterAction(viewModel))
                    )
                }
            }
        }
    }
}
